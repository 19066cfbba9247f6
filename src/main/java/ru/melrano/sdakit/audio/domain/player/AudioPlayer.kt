package ru.melrano.sdakit.audio.domain.player

import java.nio.ByteBuffer

/**
 * Audio player for audio chunks.
 */
interface AudioPlayer {
    /**
     * Just call [AudioTrack.play].
     */
    fun start(): Boolean

    /**
     * Stops playback immediately (only if [start] was called before).
     */
    fun stop()

    /**
     * Writes audio chunk to underlying [AudioTrack].
     */
    fun play(buffer: ByteBuffer): Boolean

    /**
     * Releases the associated resources immediately (only once).
     */
    fun release()
}
