/*
 * Supplies the LoggerFactory by resolving LogInternals and passing it to
 * CoreLoggingModule.INSTANCE.loggerFactory. It sits at the end of the chain, after the modes,
 * repo, logger and prefix have been combined into LogInternals.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LogInternals;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class CoreLoggingModule_LoggerFactoryFactory implements Factory<LoggerFactory> {
  private final Provider<LogInternals> logInternalsProvider;

  public CoreLoggingModule_LoggerFactoryFactory(Provider<LogInternals> logInternalsProvider) {
    this.logInternalsProvider = logInternalsProvider;
  }

  @Override
  public LoggerFactory get() {
    return loggerFactory(logInternalsProvider.get());
  }

  public static CoreLoggingModule_LoggerFactoryFactory create(
      Provider<LogInternals> logInternalsProvider) {
    return new CoreLoggingModule_LoggerFactoryFactory(logInternalsProvider);
  }

  /**
   * The module's result passes through checkNotNullFromProvides, so a null LoggerFactory fails
   * with a NullPointerException.
   */
  public static LoggerFactory loggerFactory(LogInternals logInternals) {
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.loggerFactory(logInternals));
  }
}
