/*
 * Always yields a new PCMEncoder built from the injected SpeechToTextAudioConfig; no other encoder
 * type is ever chosen.
 */
package ru.melrano.sdakit.audio.domain.processing.codec

import ru.melrano.sdakit.audio.domain.processing.codec.pcm.PCMEncoder
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig

public class AudioEncoderFactoryImpl(
  private val speechToTextAudioConfig: SpeechToTextAudioConfig
) : AudioEncoderFactory {

  override fun create(): AudioEncoder {
    return PCMEncoder(speechToTextAudioConfig)
  }
}
