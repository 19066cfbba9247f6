/*
 * Supplies the LoggerFactory.Prefix binding: each get() reads the override prefix from its
 * provider and returns whatever CoreLoggingModule.INSTANCE.logPrefix yields for it.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class CoreLoggingModule_LogPrefixFactory implements Factory<LoggerFactory.Prefix> {
  private final Provider<LoggerFactory.Prefix> overrideLogPrefixProvider;

  public CoreLoggingModule_LogPrefixFactory(
      Provider<LoggerFactory.Prefix> overrideLogPrefixProvider) {
    this.overrideLogPrefixProvider = overrideLogPrefixProvider;
  }

  @Override
  public LoggerFactory.Prefix get() {
    return logPrefix(overrideLogPrefixProvider.get());
  }

  public static CoreLoggingModule_LogPrefixFactory create(
      Provider<LoggerFactory.Prefix> overrideLogPrefixProvider) {
    return new CoreLoggingModule_LogPrefixFactory(overrideLogPrefixProvider);
  }

  /**
   * Static entry usable without a factory instance; checkNotNullFromProvides turns a null return
   * from the module into a NullPointerException rather than a null prefix.
   */
  public static LoggerFactory.Prefix logPrefix(LoggerFactory.Prefix overrideLogPrefix) {
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.logPrefix(overrideLogPrefix));
  }
}
