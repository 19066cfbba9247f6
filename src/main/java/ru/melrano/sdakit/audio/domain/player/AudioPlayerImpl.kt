/*
 * Plays PCM chunks through one AudioTrack created at construction, guarded by an atomic state of
 * stopped, started or released. start and stop switch between stopped and started with
 * compare-and-set, so repeated calls do nothing, and play writes only while started. release moves
 * to released from any state and frees the track once, after which start, stop and play all return
 * early.
 */
package ru.melrano.sdakit.audio.domain.player

import android.media.AudioTrack
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import ru.melrano.sdakit.audio.domain.AudioStreamFormat
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics

/**
 * [AudioPlayer] implementation backed by a single [AudioTrack].
 */
internal class AudioPlayerImpl(
    audioStreamFormat: AudioStreamFormat,
    trackFactory: AudioTrackFactory,
    private val audioAnalytics: AudioAnalytics
) : AudioPlayer {

    private val audioTrack = trackFactory.create(audioStreamFormat)
    private val state = AtomicInteger(STOPPED)

    override fun start(): Boolean {
        if (!state.compareAndSet(STOPPED, STARTED)) {
            return false
        }
        audioTrack.play()
        audioAnalytics.onPlay(audioTrack)
        return true
    }

    override fun stop() {
        if (!state.compareAndSet(STARTED, STOPPED)) {
            return
        }
        // Pause then flush discards queued audio, so stop takes effect at once instead of playing
        // out the buffer.
        audioTrack.pause()
        audioTrack.flush()
        audioTrack.stop()
        audioAnalytics.onStop(audioTrack)
    }

    override fun play(buffer: ByteBuffer): Boolean {
        if (state.get() != STARTED) {
            return false
        }
        // Blocks until all remaining bytes are queued; a negative status is an error code.
        val status = audioTrack.write(buffer, buffer.remaining(), AudioTrack.WRITE_BLOCKING)
        audioAnalytics.onWrite(audioTrack)
        return status >= 0
    }

    override fun release() {
        if (state.getAndSet(RELEASED) != RELEASED) {
            audioTrack.release()
        }
    }

    private companion object {
        private const val STOPPED = 0
        private const val STARTED = 1
        private const val RELEASED = 2
    }
}
