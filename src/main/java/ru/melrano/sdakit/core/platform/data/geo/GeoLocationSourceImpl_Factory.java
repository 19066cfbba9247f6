/*
 * Builds GeoLocationSourceImpl from a Context and a LoggerFactory, which it takes from injected
 * providers on each get().
 */
package ru.melrano.sdakit.core.platform.data.geo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class GeoLocationSourceImpl_Factory implements Factory<GeoLocationSourceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public GeoLocationSourceImpl_Factory(Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public GeoLocationSourceImpl get() {
    // Both providers are read on every call, so each result is a new object built from whatever
    // those providers return at that moment.
    return newInstance(contextProvider.get(), loggerFactoryProvider.get());
  }

  public static GeoLocationSourceImpl_Factory create(Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new GeoLocationSourceImpl_Factory(contextProvider, loggerFactoryProvider);
  }

  /**
   * Lets callers that already hold the two values build the source without providers.
   */
  public static GeoLocationSourceImpl newInstance(Context context,
      LoggerFactory loggerFactory) {
    return new GeoLocationSourceImpl(context, loggerFactory);
  }
}
