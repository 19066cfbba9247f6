/*
 * Supplies LoggerFactory.LogRepoMode by resolving an override value and passing it through
 * CoreLoggingModule.INSTANCE.logRepoMode. The logging module's logInternals method receives this
 * type as an unresolved Provider, so the mode is read when that side asks for it, not when
 * LogInternals is built.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class CoreLoggingModule_LogRepoModeFactory implements Factory<LoggerFactory.LogRepoMode> {
  private final Provider<LoggerFactory.LogRepoMode> overrideLogRepoModeProvider;

  public CoreLoggingModule_LogRepoModeFactory(
      Provider<LoggerFactory.LogRepoMode> overrideLogRepoModeProvider) {
    this.overrideLogRepoModeProvider = overrideLogRepoModeProvider;
  }

  @Override
  public LoggerFactory.LogRepoMode get() {
    return logRepoMode(overrideLogRepoModeProvider.get());
  }

  public static CoreLoggingModule_LogRepoModeFactory create(
      Provider<LoggerFactory.LogRepoMode> overrideLogRepoModeProvider) {
    return new CoreLoggingModule_LogRepoModeFactory(overrideLogRepoModeProvider);
  }

  public static LoggerFactory.LogRepoMode logRepoMode(LoggerFactory.LogRepoMode overrideLogRepoMode) {
    // Null results from the module are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.logRepoMode(overrideLogRepoMode));
  }
}
