/*
 * Exposes the two recognizers that a built VoiceRecognitionComponent hands out to callers.
 */
package ru.melrano.sdakit.voice.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.voice.MusicRecognizer
import ru.melrano.sdakit.voice.VoiceRecognizer

/**
 * Public API of the [VoiceRecognitionComponent].
 */
@Keep
interface VoiceRecognitionApi: Api {

    fun getVoiceRecognizer(): VoiceRecognizer

    /**
     * Music counterpart of getVoiceRecognizer.
     */
    fun getMusicRecognizer(): MusicRecognizer
}
