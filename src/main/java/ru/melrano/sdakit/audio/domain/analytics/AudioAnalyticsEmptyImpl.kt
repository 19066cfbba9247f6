package ru.melrano.sdakit.audio.domain.analytics

import android.media.AudioTrack

/**
 * Empty object for analyzing streaming audio
 */
internal class AudioAnalyticsEmptyImpl : AudioAnalytics {

    /**
     * Every callback ignores its track, so no analytics events are ever logged.
     */
    override fun onPlay(audioTrack: AudioTrack) {
        // empty
    }

    override fun onStop(audioTrack: AudioTrack) {
        // empty
    }

    override fun onWrite(audioTrack: AudioTrack) {
        // empty
    }
}
