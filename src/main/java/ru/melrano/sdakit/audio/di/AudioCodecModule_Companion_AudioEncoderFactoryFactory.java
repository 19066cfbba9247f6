/*
 * Dagger factory for the AudioEncoderFactory. get takes a SpeechToTextAudioConfig from its
 * provider and passes it to the module companion's audioEncoderFactory method; a null result from
 * that method is turned into an exception.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoderFactory;
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioCodecModule_Companion_AudioEncoderFactoryFactory implements Factory<AudioEncoderFactory> {
  private final Provider<SpeechToTextAudioConfig> speechToTextAudioConfigProvider;

  public AudioCodecModule_Companion_AudioEncoderFactoryFactory(
      Provider<SpeechToTextAudioConfig> speechToTextAudioConfigProvider) {
    this.speechToTextAudioConfigProvider = speechToTextAudioConfigProvider;
  }

  @Override
  public AudioEncoderFactory get() {
    // get queries the config provider and calls the module again each time, so this factory caches
    // nothing itself.
    return audioEncoderFactory(speechToTextAudioConfigProvider.get());
  }

  public static AudioCodecModule_Companion_AudioEncoderFactoryFactory create(
      Provider<SpeechToTextAudioConfig> speechToTextAudioConfigProvider) {
    // Each call creates a new factory bound to the given provider.
    return new AudioCodecModule_Companion_AudioEncoderFactoryFactory(speechToTextAudioConfigProvider);
  }

  public static AudioEncoderFactory audioEncoderFactory(
      SpeechToTextAudioConfig speechToTextAudioConfig) {
    // The static form can be called with a ready config instead of a Provider and applies the same
    // null check.
    return Preconditions.checkNotNullFromProvides(AudioCodecModule.Companion.audioEncoderFactory(speechToTextAudioConfig));
  }
}
