package ru.melrano.sdakit.audio.domain.processing.codec.oggopus

import javax.inject.Inject

import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory

public class OpusDecoderFactoryImpl @Inject constructor(
  private val oggOpusDecoderFactory: OggOpusDecoderFactory
) : OpusDecoderFactory {

  override fun create(): OpusDecoder {
    // Creates a new OpusDecoder on each call, wrapping whatever the Ogg Opus factory creates.
    return OpusDecoder(oggOpusDecoderFactory.create())
  }
}
