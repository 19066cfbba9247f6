/*
 * Default track factory that hands each request to the format's createStreamAudioTrack extension.
 */
package ru.melrano.sdakit.audio.domain.player

import android.media.AudioTrack
import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.createStreamAudioTrack

class AudioTrackFactoryImpl : AudioTrackFactory {

    override fun create(audioStreamFormat: AudioStreamFormat): AudioTrack {
        return audioStreamFormat.createStreamAudioTrack()
    }
}
