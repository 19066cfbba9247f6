/*
 * Dagger factory that resolves a LoggerFactory on each get() and passes it to a new
 * ScreenLockerFactoryImpl.
 */
package ru.melrano.sdakit.core.platform.domain.screen.locker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class ScreenLockerFactoryImpl_Factory implements Factory<ScreenLockerFactoryImpl> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  public ScreenLockerFactoryImpl_Factory(Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ScreenLockerFactoryImpl get() {
    // The LoggerFactory is fetched per call rather than at construction, so the provider is
    // consulted each time.
    return newInstance(loggerFactoryProvider.get());
  }

  public static ScreenLockerFactoryImpl_Factory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ScreenLockerFactoryImpl_Factory(loggerFactoryProvider);
  }

  /**
   * Lets callers build the product directly with a LoggerFactory they already hold.
   */
  public static ScreenLockerFactoryImpl newInstance(LoggerFactory loggerFactory) {
    return new ScreenLockerFactoryImpl(loggerFactory);
  }
}
