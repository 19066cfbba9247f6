package ru.melrano.sdakit.voice

import androidx.annotation.Keep

/**
 * One partial or final (isLast) recognised text of a voice request.
 */
@Keep
data class VoiceRecognitionResult(
    val text: String,
    val isLast: Boolean
)
