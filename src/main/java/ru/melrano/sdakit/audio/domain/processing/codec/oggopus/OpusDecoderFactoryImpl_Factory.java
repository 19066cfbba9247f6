/*
 * Supplies OpusDecoderFactoryImpl objects for Dagger: get asks the stored provider for an
 * OggOpusDecoderFactory and wraps it in a new OpusDecoderFactoryImpl through newInstance.
 */
package ru.melrano.sdakit.audio.domain.processing.codec.oggopus;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory;

public final class OpusDecoderFactoryImpl_Factory implements Factory<OpusDecoderFactoryImpl> {
  private final Provider<OggOpusDecoderFactory> oggOpusDecoderFactoryProvider;

  public OpusDecoderFactoryImpl_Factory(
      Provider<OggOpusDecoderFactory> oggOpusDecoderFactoryProvider) {
    this.oggOpusDecoderFactoryProvider = oggOpusDecoderFactoryProvider;
  }

  @Override
  public OpusDecoderFactoryImpl get() {
    return newInstance(oggOpusDecoderFactoryProvider.get());
  }

  public static OpusDecoderFactoryImpl_Factory create(
      Provider<OggOpusDecoderFactory> oggOpusDecoderFactoryProvider) {
    return new OpusDecoderFactoryImpl_Factory(oggOpusDecoderFactoryProvider);
  }

  /**
   * Static path for when the dependency is already in hand, with no provider involved; get routes
   * through it too, so both build the object the same way.
   */
  public static OpusDecoderFactoryImpl newInstance(OggOpusDecoderFactory oggOpusDecoderFactory) {
    return new OpusDecoderFactoryImpl(oggOpusDecoderFactory);
  }
}
