/*
 * Turns growth in an AudioTrack's underrun count into stuttering events. onPlay sets the baseline,
 * and each onWrite or onStop reports once if the count has risen.
 */
package ru.melrano.sdakit.audio.domain.analytics

import android.media.AudioTrack

import ru.melrano.sdakit.core.analytics.domain.Analytics

internal class AudioAnalyticsImpl(
    private val analytics: Analytics
) : AudioAnalytics {

    private var underrunCounter: Int = 0

    private fun callUnderruns(audioTrack: AudioTrack) {
        // Several underruns between checks produce only one event.
        if (audioTrack.underrunCount > underrunCounter) {
            underrunCounter = audioTrack.underrunCount
            analytics.onAssistantAudioPlayerStuttering()
        }
    }

    override fun onPlay(audioTrack: AudioTrack) {
        underrunCounter = audioTrack.underrunCount
    }

    override fun onStop(audioTrack: AudioTrack) {
        callUnderruns(audioTrack)
    }

    override fun onWrite(audioTrack: AudioTrack) {
        callUnderruns(audioTrack)
    }
}
