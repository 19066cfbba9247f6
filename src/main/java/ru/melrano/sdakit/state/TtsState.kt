/*
 * Records whether speech is playing and which message it belongs to.
 */
package ru.melrano.sdakit.state

data class TtsState(
    val isPlaying: Boolean,
    val messageId: Long
)
