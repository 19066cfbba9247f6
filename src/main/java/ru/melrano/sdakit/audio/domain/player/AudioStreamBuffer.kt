/*
 * Holds a reusable PCM buffer sized from the decoder's format, and clears both the buffer and the
 * decoder when the first key or a different session key arrives, so leftover data from one session
 * is discarded before another starts.
 */
package ru.melrano.sdakit.audio.domain.player

import java.nio.ByteBuffer
import ru.melrano.sdakit.audio.domain.createBuffer
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoder

internal class AudioStreamBuffer(
    length: Int,
    private val audioDecoder: AudioDecoder
) {
    val buffer: ByteBuffer = audioDecoder.audioStreamFormat.createBuffer(length)
    private var sessionKey: Long? = null

    private fun resetSession() {
        audioDecoder.reset()
        buffer.clear()
    }

    fun setSessionKey(key: Long) {
        if (sessionKey == null || sessionKey != key) {
            sessionKey = key
            resetSession()
        }
    }
}
