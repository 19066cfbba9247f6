/*
 * Enum with the two embedded TTS states, START and STOP.
 */
package ru.melrano.sdakit.embeddedsmartapps.domain

public enum class EmbeddedTtsState {
    START, STOP
}
