/*
 * Supplies LoggerFactory.LogMode by resolving an override mode and handing it to
 * CoreLoggingModule.INSTANCE.logMode, with a null result rejected by checkNotNullFromProvides.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class CoreLoggingModule_LogModeFactory implements Factory<LoggerFactory.LogMode> {
  /**
   * Supplies the override that is passed to the module; it is queried once per get(), so the
   * factory holds no mode value between calls.
   */
  private final Provider<LoggerFactory.LogMode> overrideLogModeProvider;

  public CoreLoggingModule_LogModeFactory(Provider<LoggerFactory.LogMode> overrideLogModeProvider) {
    this.overrideLogModeProvider = overrideLogModeProvider;
  }

  @Override
  public LoggerFactory.LogMode get() {
    return logMode(overrideLogModeProvider.get());
  }

  public static CoreLoggingModule_LogModeFactory create(
      Provider<LoggerFactory.LogMode> overrideLogModeProvider) {
    return new CoreLoggingModule_LogModeFactory(overrideLogModeProvider);
  }

  public static LoggerFactory.LogMode logMode(LoggerFactory.LogMode overrideLogMode) {
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.logMode(overrideLogMode));
  }
}
