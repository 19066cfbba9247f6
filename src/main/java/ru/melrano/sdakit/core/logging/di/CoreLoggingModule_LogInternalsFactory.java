/*
 * Assembles LogInternals, the input that CoreLoggingModule_LoggerFactoryFactory turns into a
 * LoggerFactory, from log mode, log repo mode, analytics, a LogRepo, a CoreLogger and a prefix.
 * get() resolves four of these at once but passes the two mode providers on unresolved, so the
 * module's logInternals method decides when and how often the modes are read. The result is
 * null-checked before it is returned.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.logging.domain.CoreLogger;
import ru.melrano.sdakit.core.logging.domain.LogInternals;
import ru.melrano.sdakit.core.logging.domain.LogRepo;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class CoreLoggingModule_LogInternalsFactory implements Factory<LogInternals> {
  /**
   * Passed into the module as a Provider, unlike analytics, repo, logger and prefix, so the module
   * receives the provider itself and not a mode value fixed at get() time.
   */
  private final Provider<LoggerFactory.LogMode> logModeProvider;

  private final Provider<LoggerFactory.LogRepoMode> logRepoModeProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LogRepo> logRepoProvider;

  private final Provider<CoreLogger> coreLoggerProvider;

  private final Provider<LoggerFactory.Prefix> logPrefixProvider;

  public CoreLoggingModule_LogInternalsFactory(Provider<LoggerFactory.LogMode> logModeProvider,
      Provider<LoggerFactory.LogRepoMode> logRepoModeProvider,
      Provider<Analytics> analyticsProvider, Provider<LogRepo> logRepoProvider,
      Provider<CoreLogger> coreLoggerProvider, Provider<LoggerFactory.Prefix> logPrefixProvider) {
    this.logModeProvider = logModeProvider;
    this.logRepoModeProvider = logRepoModeProvider;
    this.analyticsProvider = analyticsProvider;
    this.logRepoProvider = logRepoProvider;
    this.coreLoggerProvider = coreLoggerProvider;
    this.logPrefixProvider = logPrefixProvider;
  }

  @Override
  public LogInternals get() {
    // Only analyticsProvider, logRepoProvider, coreLoggerProvider and logPrefixProvider are called
    // here, left to right; the two mode providers are handed over as objects.
    return logInternals(logModeProvider, logRepoModeProvider, analyticsProvider.get(), logRepoProvider.get(), coreLoggerProvider.get(), logPrefixProvider.get());
  }

  public static CoreLoggingModule_LogInternalsFactory create(
      Provider<LoggerFactory.LogMode> logModeProvider,
      Provider<LoggerFactory.LogRepoMode> logRepoModeProvider,
      Provider<Analytics> analyticsProvider, Provider<LogRepo> logRepoProvider,
      Provider<CoreLogger> coreLoggerProvider, Provider<LoggerFactory.Prefix> logPrefixProvider) {
    return new CoreLoggingModule_LogInternalsFactory(logModeProvider, logRepoModeProvider, analyticsProvider, logRepoProvider, coreLoggerProvider, logPrefixProvider);
  }

  /**
   * The parameter list mixes Provider and plain types; changing a mode parameter to a resolved
   * value would change when the mode is read.
   */
  public static LogInternals logInternals(Provider<LoggerFactory.LogMode> logModeProvider,
      Provider<LoggerFactory.LogRepoMode> logRepoModeProvider, Analytics analytics, LogRepo logRepo,
      CoreLogger coreLogger, LoggerFactory.Prefix logPrefix) {
    return Preconditions.checkNotNullFromProvides(CoreLoggingModule.INSTANCE.logInternals(logModeProvider, logRepoModeProvider, analytics, logRepo, coreLogger, logPrefix));
  }
}
