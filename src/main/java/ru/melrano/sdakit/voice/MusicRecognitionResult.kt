package ru.melrano.sdakit.voice

import androidx.annotation.Keep

/**
 * Result of music recognition
 */
@Keep
data class MusicRecognitionResult(
    val isFinal: Boolean,
    val isMusicFound: Boolean,
    val response: String
)
