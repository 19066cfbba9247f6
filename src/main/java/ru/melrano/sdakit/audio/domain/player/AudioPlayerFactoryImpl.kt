/*
 * Builds AudioPlayerImpl instances, passing along the shared track factory and analytics so each
 * new player opens its own track for the requested format.
 */
package ru.melrano.sdakit.audio.domain.player

import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics

internal class AudioPlayerFactoryImpl(
    private val audioTrackFactory: AudioTrackFactory,
    private val audioAnalytics: AudioAnalytics
) : AudioPlayerFactory {

    override fun create(audioStreamFormat: AudioStreamFormat): AudioPlayer {
        return AudioPlayerImpl(audioStreamFormat, audioTrackFactory, audioAnalytics)
    }
}
