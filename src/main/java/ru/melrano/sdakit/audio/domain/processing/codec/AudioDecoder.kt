package ru.melrano.sdakit.audio.domain.processing.codec

import java.nio.ByteBuffer

import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.domain.AudioStreamFormat

public interface AudioDecoder {

    /**
     * Process any incoming data and output decoded data to the provided ByteBuffer. Decoding implementation is codec specific
     * @param buffer - target [ByteBuffer] to output decoded stream
     */
    public fun decode(buffer: ByteBuffer, chunk: ByteArray, offset: Int): Int

    /**
     * Returns current decoded [AudioStreamFormat] if available
     */
    public val audioStreamFormat: AudioStreamFormat

    /**
     * Clean any data and get decoder to its initial state.
     */
    public fun reset()

    /**
     * Names the engine decoder this instance implements; OpusDecoder always reports OPUS_HQ.
     */
    public val decoder: TtsEngineDecoder

    public companion object {

        /**
         * Returned by decode when the offset lies outside the chunk; it is negative so it can
         * never be mistaken for a byte count.
         */
        public const val DECODE_ERROR: Int = -1
    }
}
