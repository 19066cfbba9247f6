/*
 * Lists the assistant's states and gives each one a capitalized text label for analytics.
 */
package ru.melrano.sdakit.state

public enum class KpssState {
    IDLE, RECORD, PLAYING, WAITING, SEND, SHAZAM;

    /**
     * The when covers every constant, so a new state needs its own label here.
     */
    public fun asAnalyticValue(): String {
        return when(this) {
            IDLE -> "Idle"
            RECORD -> "Record"
            PLAYING -> "Playing"
            WAITING -> "Waiting"
            SEND -> "Send"
            SHAZAM -> "Shazam"
        }
    }
}
