/*
 * Abstraction for obtaining an AudioDecoder without the caller choosing a codec.
 */
package ru.melrano.sdakit.audio.domain.processing.codec

public interface AudioDecoderFactory {

  public fun create(): AudioDecoder
}
