/*
 * Builds the playback decoder selected by the feature flag: the Opus factory's decoder when the
 * flag is OPUS_HQ, and a new PCMDecoder for every other value.
 */
package ru.melrano.sdakit.audio.domain.processing.codec

import javax.inject.Inject

import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactory
import ru.melrano.sdakit.audio.domain.processing.codec.pcm.PCMDecoder

public class AudioDecoderFactoryImpl @Inject constructor(
  private val audioDecoderFeatureFlag: TtsEngineFeatureFlag,
  private val opusDecoderFactory: OpusDecoderFactory
) : AudioDecoderFactory {

  override fun create(): AudioDecoder {
    // The flag is read on every create call, so each new decoder follows the flag's current value.
    return when (audioDecoderFeatureFlag.decoder) {
      TtsEngineDecoder.OPUS_HQ -> opusDecoderFactory.create()
      else -> PCMDecoder()
    }
  }
}
