/*
 * Creates OggOpusDecoderFactoryImpl objects from a LoggerFactory provider. Each get() pulls a
 * LoggerFactory and builds a new, uncached instance, so any sharing is left to the caller.
 * DaggerOggOpusComponent, for example, wraps this factory in DoubleCheck.
 */
package ru.melrano.sdakit.core.oggopus.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OggOpusDecoderFactoryImpl_Factory implements Factory<OggOpusDecoderFactoryImpl> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  public OggOpusDecoderFactoryImpl_Factory(Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public OggOpusDecoderFactoryImpl get() {
    return newInstance(loggerFactoryProvider.get());
  }

  public static OggOpusDecoderFactoryImpl_Factory create(Provider<LoggerFactory> loggerFactoryProvider) {
    return new OggOpusDecoderFactoryImpl_Factory(loggerFactoryProvider);
  }

  // Performs no null check, so a null loggerFactory is passed straight to the constructor.
  public static OggOpusDecoderFactoryImpl newInstance(LoggerFactory loggerFactory) {
    return new OggOpusDecoderFactoryImpl(loggerFactory);
  }
}
