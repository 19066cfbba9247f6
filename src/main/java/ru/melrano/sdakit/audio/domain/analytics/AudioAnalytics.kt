package ru.melrano.sdakit.audio.domain.analytics

import android.media.AudioTrack

/**
 * Object for analyzing streaming audio
 */
interface AudioAnalytics {

    /**
     * Event for starting playing streaming audio
     */
    fun onPlay(audioTrack: AudioTrack)

    /**
     * Event for stopping playing of streaming audio
     */
    fun onStop(audioTrack: AudioTrack)

    /**
     * Event for writing at AudioTrack
     */
    fun onWrite(audioTrack: AudioTrack)
}
