/*
 * Builds the AudioRecord by delegating to the format's createStreamAudioRecord extension. Its
 * injectable no-argument constructor lets it be bound as the AudioRecordFactory.
 */
package ru.melrano.sdakit.audio.domain.recorder

import android.media.AudioRecord

import javax.inject.Inject

import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.createStreamAudioRecord

internal class AudioRecordFactoryImpl @Inject constructor() : AudioRecordFactory {

    override fun create(audioStreamFormat: AudioStreamFormat): AudioRecord =
        audioStreamFormat.createStreamAudioRecord()
}
