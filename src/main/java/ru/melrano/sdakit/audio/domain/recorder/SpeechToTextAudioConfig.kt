package ru.melrano.sdakit.audio.domain.recorder

import ru.melrano.sdakit.audio.domain.AudioStreamFormat

/**
 * Audio config for configuring audio stream formats.
 */
interface SpeechToTextAudioConfig {

    /**
     * Format of recording stream from user's microphone.
     */
    val recordingStreamFormat: AudioStreamFormat

    /**
     * Format of outgoing audio stream.
     */
    val outgoingStreamFormat: AudioStreamFormat
}
