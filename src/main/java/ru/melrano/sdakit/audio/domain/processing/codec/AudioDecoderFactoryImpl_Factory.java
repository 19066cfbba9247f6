/*
 * Builds AudioDecoderFactoryImpl instances for Dagger by taking a TtsEngineFeatureFlag and an
 * OpusDecoderFactory from two stored providers and passing them to the constructor. The providers
 * are read on every get call, so each call yields a new AudioDecoderFactoryImpl, and any sharing
 * of its parts depends on what the providers return.
 */
package ru.melrano.sdakit.audio.domain.processing.codec;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag;
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactory;

public final class AudioDecoderFactoryImpl_Factory implements Factory<AudioDecoderFactoryImpl> {
  private final Provider<TtsEngineFeatureFlag> audioDecoderFeatureFlagProvider;

  private final Provider<OpusDecoderFactory> opusDecoderFactoryProvider;

  public AudioDecoderFactoryImpl_Factory(
      Provider<TtsEngineFeatureFlag> audioDecoderFeatureFlagProvider,
      Provider<OpusDecoderFactory> opusDecoderFactoryProvider) {
    this.audioDecoderFeatureFlagProvider = audioDecoderFeatureFlagProvider;
    this.opusDecoderFactoryProvider = opusDecoderFactoryProvider;
  }

  @Override
  public AudioDecoderFactoryImpl get() {
    // The feature flag provider is asked first, then the decoder factory provider, matching the
    // constructor's argument order.
    return newInstance(audioDecoderFeatureFlagProvider.get(), opusDecoderFactoryProvider.get());
  }

  public static AudioDecoderFactoryImpl_Factory create(
      Provider<TtsEngineFeatureFlag> audioDecoderFeatureFlagProvider,
      Provider<OpusDecoderFactory> opusDecoderFactoryProvider) {
    return new AudioDecoderFactoryImpl_Factory(audioDecoderFeatureFlagProvider, opusDecoderFactoryProvider);
  }

  public static AudioDecoderFactoryImpl newInstance(TtsEngineFeatureFlag audioDecoderFeatureFlag,
      OpusDecoderFactory opusDecoderFactory) {
    return new AudioDecoderFactoryImpl(audioDecoderFeatureFlag, opusDecoderFactory);
  }
}
