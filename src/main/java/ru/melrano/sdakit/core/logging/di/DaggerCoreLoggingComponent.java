/*
 * Builds the logging object graph from three external APIs and exposes a shared LogRepo and
 * LoggerFactory. The nested Factory checks its arguments for null, then calls the private
 * constructor, which runs initialize once to wire every provider. Adapter classes turn getters on
 * CoreLoggingDependencies, CoreAnalyticsApi and ThreadingCoroutineApi into Provider objects.
 * Module factories combine these providers, and DoubleCheck wrappers make the repo, core logger,
 * prefix, internals and logger factory single instances per component. Both public getters read
 * those cached providers, so repeated calls return the same objects.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.logging.domain.CoreLogger;
import ru.melrano.sdakit.core.logging.domain.LogInternals;
import ru.melrano.sdakit.core.logging.domain.LogRepo;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class DaggerCoreLoggingComponent implements CoreLoggingComponent {
  private final DaggerCoreLoggingComponent coreLoggingComponent = this;

  private Provider<LoggerFactory.LogMode> logModeProvider;

  private Provider<LoggerFactory.LogRepoMode> logRepoModeProvider;

  private Provider<LogRepo> logRepoProvider;

  private Provider<CoroutineDispatchers> getCoroutineDispatchersProvider;

  private Provider<Analytics> getAnalyticsProvider;

  private Provider<CoreLogger> coreLoggerProvider;

  private Provider<LoggerFactory.Prefix> logPrefixProvider;

  private Provider<LogInternals> logInternalsProvider;

  private Provider<LoggerFactory> loggerFactoryProvider;

  private Provider<LoggerFactory.LogMode> getLogModeProvider;

  private Provider<LoggerFactory.LogRepoMode> getLogRepoModeProvider;

  private Provider<CoreLogger> getCoreLoggerProvider;

  private Provider<LoggerFactory.Prefix> getLogPrefixProvider;

  /**
   * Reachable only through Factory.create, which has already rejected null arguments. The
   * parameters are not stored in fields; only the adapter providers built in initialize capture
   * them.
   */
  private DaggerCoreLoggingComponent(CoreAnalyticsApi coreAnalyticsApiParam,
      CoreLoggingDependencies coreLoggingDependenciesParam,
      ThreadingCoroutineApi threadingCoroutineApiParam) {

    initialize(coreAnalyticsApiParam, coreLoggingDependenciesParam, threadingCoroutineApiParam);

  }

  /**
   * Each call returns a new Factory that holds no state. Every create call on it builds a separate
   * component with its own cached instances.
   */
  public static CoreLoggingComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters because each create call receives the current value of a field. A
   * provider must be assigned before it is passed on, or the receiving factory would hold null and
   * fail on its first get.
   */
  private void initialize(final CoreAnalyticsApi coreAnalyticsApiParam,
      final CoreLoggingDependencies coreLoggingDependenciesParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam) {
    this.getLogModeProvider = new GetLogModeProvider(coreLoggingDependenciesParam);
    // This provider is not wrapped in DoubleCheck, so each get goes back to the module factory
    // instead of returning a cached value. The same holds for the log repo mode provider below.
    this.logModeProvider = CoreLoggingModule_LogModeFactory.create(getLogModeProvider);
    this.getLogRepoModeProvider = new GetLogRepoModeProvider(coreLoggingDependenciesParam);
    this.logRepoModeProvider = CoreLoggingModule_LogRepoModeFactory.create(getLogRepoModeProvider);
    this.getAnalyticsProvider = new CoreAnalyticsApiGetAnalytics(coreAnalyticsApiParam);
    this.getCoroutineDispatchersProvider = new ThreadingCoroutineApiGetCoroutineDispatchers(threadingCoroutineApiParam);
    // DoubleCheck memoizes the first result using double-checked locking. The repo is therefore
    // built once from the coroutine dispatchers and shared by getLogRepo and the log internals.
    this.logRepoProvider = DoubleCheck.provider(CoreLoggingModule_LogRepoFactory.create(getCoroutineDispatchersProvider));
    this.getCoreLoggerProvider = new GetCoreLoggerProvider(coreLoggingDependenciesParam);
    this.coreLoggerProvider = DoubleCheck.provider(CoreLoggingModule_CoreLoggerFactory.create(getCoreLoggerProvider));
    this.getLogPrefixProvider = new GetLogPrefixProvider(coreLoggingDependenciesParam);
    this.logPrefixProvider = DoubleCheck.provider(CoreLoggingModule_LogPrefixFactory.create(getLogPrefixProvider));
    // The log internals take all six inputs. The repo provider they receive is the cached one, so
    // any repo they obtain from it is the same instance getLogRepo returns.
    this.logInternalsProvider = DoubleCheck.provider(CoreLoggingModule_LogInternalsFactory.create(logModeProvider, logRepoModeProvider, getAnalyticsProvider, logRepoProvider, coreLoggerProvider, logPrefixProvider));
    // This provider is cached like the internals it wraps, so getLoggerFactory yields one
    // LoggerFactory per component.
    this.loggerFactoryProvider = DoubleCheck.provider(CoreLoggingModule_LoggerFactoryFactory.create(logInternalsProvider));
  }

  @Override
  public LogRepo getLogRepo() {
    // The first call builds the repo, and later calls return that same object.
    return logRepoProvider.get();
  }

  @Override
  public LoggerFactory getLoggerFactory() {
    return loggerFactoryProvider.get();
  }

  private static final class Factory implements CoreLoggingComponent.Factory {
    @Override
    public CoreLoggingComponent create(CoreAnalyticsApi coreAnalyticsApi,
        CoreLoggingDependencies coreLoggingDependencies,
        ThreadingCoroutineApi threadingCoroutineApi) {
      // Each null argument is rejected with a NullPointerException before construction, so a
      // missing dependency fails at creation instead of on a later get.
      Preconditions.checkNotNull(coreAnalyticsApi);
      Preconditions.checkNotNull(coreLoggingDependencies);
      Preconditions.checkNotNull(threadingCoroutineApi);
      return new DaggerCoreLoggingComponent(coreAnalyticsApi, coreLoggingDependencies, threadingCoroutineApi);
    }
  }

  /**
   * This adapter forwards to CoreLoggingDependencies on every get and applies no null check,
   * unlike the analytics and dispatcher adapters. The repo mode, core logger and prefix adapters
   * follow the same pattern.
   */
  private static final class GetLogModeProvider implements Provider<LoggerFactory.LogMode> {
    private final CoreLoggingDependencies coreLoggingDependencies;

    GetLogModeProvider(CoreLoggingDependencies coreLoggingDependenciesParam) {
      this.coreLoggingDependencies = coreLoggingDependenciesParam;
    }

    @Override
    public LoggerFactory.LogMode get() {
      return coreLoggingDependencies.getLogMode();
    }
  }

  private static final class GetLogRepoModeProvider implements Provider<LoggerFactory.LogRepoMode> {
    private final CoreLoggingDependencies coreLoggingDependencies;

    GetLogRepoModeProvider(CoreLoggingDependencies coreLoggingDependenciesParam) {
      this.coreLoggingDependencies = coreLoggingDependenciesParam;
    }

    @Override
    public LoggerFactory.LogRepoMode get() {
      return coreLoggingDependencies.getLogRepoMode();
    }
  }

  private static final class CoreAnalyticsApiGetAnalytics implements Provider<Analytics> {
    private final CoreAnalyticsApi coreAnalyticsApi;

    CoreAnalyticsApiGetAnalytics(CoreAnalyticsApi coreAnalyticsApiParam) {
      this.coreAnalyticsApi = coreAnalyticsApiParam;
    }

    @Override
    public Analytics get() {
      // checkNotNullFromComponent throws a NullPointerException if the analytics API returns null,
      // so a null is caught here instead of reaching the log internals.
      return Preconditions.checkNotNullFromComponent(coreAnalyticsApi.getAnalytics());
    }
  }

  private static final class ThreadingCoroutineApiGetCoroutineDispatchers implements Provider<CoroutineDispatchers> {
    private final ThreadingCoroutineApi threadingCoroutineApi;

    ThreadingCoroutineApiGetCoroutineDispatchers(ThreadingCoroutineApi threadingCoroutineApiParam) {
      this.threadingCoroutineApi = threadingCoroutineApiParam;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNullFromComponent(threadingCoroutineApi.getCoroutineDispatchers());
    }
  }

  private static final class GetCoreLoggerProvider implements Provider<CoreLogger> {
    private final CoreLoggingDependencies coreLoggingDependencies;

    GetCoreLoggerProvider(CoreLoggingDependencies coreLoggingDependenciesParam) {
      this.coreLoggingDependencies = coreLoggingDependenciesParam;
    }

    @Override
    public CoreLogger get() {
      // This adapter does no caching of its own. Caching happens in the DoubleCheck wrapper around
      // the core logger module factory built in initialize.
      return coreLoggingDependencies.getCoreLogger();
    }
  }

  private static final class GetLogPrefixProvider implements Provider<LoggerFactory.Prefix> {
    private final CoreLoggingDependencies coreLoggingDependencies;

    GetLogPrefixProvider(CoreLoggingDependencies coreLoggingDependenciesParam) {
      this.coreLoggingDependencies = coreLoggingDependenciesParam;
    }

    @Override
    public LoggerFactory.Prefix get() {
      return coreLoggingDependencies.getLogPrefix();
    }
  }
}
