package ru.melrano.sdakit.audio.domain.recorder

import javax.inject.Inject
import ru.melrano.sdakit.audio.domain.AudioStreamChannel
import ru.melrano.sdakit.audio.domain.AudioStreamEncoding
import ru.melrano.sdakit.audio.domain.AudioStreamFormat

/**
 * Configurations for audio stream needed by speech to text service.
 *
 * Both [recordingStreamFormat] and [outgoingStreamFormat] are 16000 / 1 channel PCM 16 bit.
 */
class SpeechToTextAudioConfigImpl @Inject constructor() : SpeechToTextAudioConfig {

    /**
     * 16000 samples per second at 2 bytes mono is 32000 bytes per second, so a 100 ms buffer holds
     * 3200 bytes.
     */
    override val recordingStreamFormat = AudioStreamFormat(
        samplingRate = 16000,
        encoding = AudioStreamEncoding.PCM_16BIT,
        channel = AudioStreamChannel.MONO
    )
    /**
     * Returns the recording format, so both formats always match.
     */
    override val outgoingStreamFormat: AudioStreamFormat
        get() {
            return recordingStreamFormat
        }
}
