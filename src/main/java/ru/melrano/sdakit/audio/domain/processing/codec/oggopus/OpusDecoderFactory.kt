package ru.melrano.sdakit.audio.domain.processing.codec.oggopus

public interface OpusDecoderFactory {

  /**
   * Supplies the OpusDecoder used for the OPUS_HQ branch.
   */
  public fun create(): OpusDecoder
}
