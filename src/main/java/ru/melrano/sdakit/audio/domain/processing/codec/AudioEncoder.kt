package ru.melrano.sdakit.audio.domain.processing.codec

import java.nio.ByteBuffer

public interface AudioEncoder {

  /**
   * Process any incoming data and output encoded data to the provided ByteBuffer. Encoding implementation is codec specific
   * @param buffer - target [ByteBuffer] to output encoded stream
   */
  public fun encode(buffer: ByteBuffer, chunk: ByteBuffer): Int

  /**
   * Clean any data and get encoder to its initial state.
   */
  public fun reset()

  public fun release()

  /**
   * Creates the buffer, which will be used to write stream audio data
   * @param length allocated buffer length
   * @return buffer, which will be used to write audio data
   */
  public fun createTargetBuffer(length: Int): ByteBuffer

  public companion object {

    /**
     * Error result for encode. It has the same value as AudioDecoder.DECODE_ERROR and is negative,
     * so it never reads as a byte count.
     */
    public const val DECODE_ERROR: Int = -1
  }
}
