/*
 * Unchecked exception that carries only a message string, with no cause.
 */
package ru.melrano.sdakit.voice

import androidx.annotation.Keep

@Keep
class VoiceRecognitionException(message: String) : RuntimeException(message)
