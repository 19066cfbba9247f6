/*
 * Tags the trigger that started an audio recording: four argument-free sources as singleton
 * objects, a host request carrying a caller-supplied string, and auto-listening carrying a message
 * reason.
 */
package ru.melrano.sdakit.platform.layer.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.meta.ReasonType
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

/**
 * Source that started the audio recording.
 */
@Keep
sealed class StartAudioRecordingSource {

    object VoiceSource : StartAudioRecordingSource()
    object ButtonSource : StartAudioRecordingSource()
    object ShortcutSource : StartAudioRecordingSource()
    object TapSource : StartAudioRecordingSource()

    data class HostRequest(val source: String) : StartAudioRecordingSource()
    /**
     * When no reason is passed, it defaults to one of type AUTO_LISTENING.
     */
    data class AutoListening(
        val messageReason: VpsMessageReasonModel = VpsMessageReasonModel(
            type = ReasonType.AUTO_LISTENING
        )
    ) : StartAudioRecordingSource()

}
