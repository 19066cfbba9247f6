/*
 * Builds a CorePerformanceComponent from five dependency APIs and hands out one shared
 * PerformanceMetricReporter. factory().create null-checks every API and then runs initialize once.
 * initialize wraps each API getter in a small adapter Provider and feeds all five adapters into
 * the reporter's factory. That factory is memoized with DoubleCheck, so the APIs are queried only
 * when the reporter is first built. Each adapter rejects a null value from its API, which keeps
 * nulls out of the reporter.
 */
package ru.melrano.sdakit.core.performance.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCorePerformanceComponent implements CorePerformanceComponent {
  private final DaggerCorePerformanceComponent corePerformanceComponent = this;

  // Set only in initialize, during construction. Each adapter holds an API reference and calls its
  // getter whenever get() is invoked.
  private Provider<Analytics> getAnalyticsProvider;

  private Provider<BuildConfigWrapper> getBuildConfigWrapperProvider;

  private Provider<PlatformClock> getClockProvider;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<RxSchedulers> getRxSchedulersProvider;

  // Memoized provider. It holds the reporter after the first successful get() and returns that
  // same object on later calls.
  private Provider<PerformanceMetricReporter> performanceMetricReporterProvider;

  private DaggerCorePerformanceComponent(CoreAnalyticsApi coreAnalyticsApiParam,
      CoreConfigApi coreConfigApiParam, CoreLoggingApi coreLoggingApiParam,
      ThreadingRxApi threadingRxApiParam, CorePlatformApi corePlatformApiParam) {

    initialize(coreAnalyticsApiParam, coreConfigApiParam, coreLoggingApiParam, threadingRxApiParam, corePlatformApiParam);
  }

  public static CorePerformanceComponent.Factory factory() {
    return new Factory();
  }

  private void initialize(final CoreAnalyticsApi coreAnalyticsApiParam,
      final CoreConfigApi coreConfigApiParam, final CoreLoggingApi coreLoggingApiParam,
      final ThreadingRxApi threadingRxApiParam, final CorePlatformApi corePlatformApiParam) {
    // Assignment order does not matter here because the adapters only store references. The APIs
    // are first called inside the reporter factory's get().
    this.getAnalyticsProvider = new CoreAnalyticsApiGetAnalyticsProvider(coreAnalyticsApiParam);
    this.getRxSchedulersProvider = new ThreadingRxApiGetRxSchedulersProvider(threadingRxApiParam);
    this.getClockProvider = new CorePlatformApiGetClockProvider(corePlatformApiParam);
    this.getLoggerFactoryProvider = new CoreLoggingApiGetLoggerFactoryProvider(coreLoggingApiParam);
    this.getBuildConfigWrapperProvider = new CoreConfigApiGetBuildConfigWrapperProvider(coreConfigApiParam);
    // The providers are passed in the order the module method expects: analytics, schedulers,
    // clock, logger factory, build config. If building the reporter throws, DoubleCheck stores
    // nothing and the next call tries again.
    this.performanceMetricReporterProvider = DoubleCheck.provider(CorePerformanceModule_PerformanceMetricReporterFactory.create(getAnalyticsProvider, getRxSchedulersProvider, getClockProvider, getLoggerFactoryProvider, getBuildConfigWrapperProvider));
  }

  @Override
  public PerformanceMetricReporter getPerformanceMetricReporter() {
    // All calls on the same component share one reporter instance.
    return performanceMetricReporterProvider.get();
  }

  private static final class Factory implements CorePerformanceComponent.Factory {
    @Override
    public CorePerformanceComponent create(CoreAnalyticsApi coreAnalyticsApi,
        CoreConfigApi coreConfigApi, CoreLoggingApi coreLoggingApi, ThreadingRxApi threadingRxApi,
        CorePlatformApi corePlatformApi) {
      // The APIs are checked in parameter order, and the first null throws NullPointerException
      // before any component state exists.
      Preconditions.checkNotNull(coreAnalyticsApi);
      Preconditions.checkNotNull(coreConfigApi);
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(threadingRxApi);
      Preconditions.checkNotNull(corePlatformApi);
      return new DaggerCorePerformanceComponent(coreAnalyticsApi, coreConfigApi, coreLoggingApi, threadingRxApi, corePlatformApi);
    }
  }

  // Each adapter below turns one API getter into a Provider. It keeps only the API reference and
  // fetches a fresh value on each get().
  private static final class CoreAnalyticsApiGetAnalyticsProvider implements Provider<Analytics> {
    private final CoreAnalyticsApi coreAnalyticsApi;

    CoreAnalyticsApiGetAnalyticsProvider(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = coreAnalyticsApi;
    }

    @Override
    public Analytics get() {
      // A null Analytics from the API throws NullPointerException here instead of reaching the
      // reporter.
      return Preconditions.checkNotNullFromComponent(coreAnalyticsApi.getAnalytics());
    }
  }

  private static final class ThreadingRxApiGetRxSchedulersProvider implements Provider<RxSchedulers> {
    private final ThreadingRxApi threadingRxApi;

    ThreadingRxApiGetRxSchedulersProvider(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = threadingRxApi;
    }

    @Override
    public RxSchedulers get() {
      // A null RxSchedulers from the threading API is rejected in the same way.
      return Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers());
    }
  }

  private static final class CorePlatformApiGetClockProvider implements Provider<PlatformClock> {
    private final CorePlatformApi corePlatformApi;

    CorePlatformApiGetClockProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public PlatformClock get() {
      // The clock comes from CorePlatformApi.getClock and is null-checked before use.
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getClock());
    }
  }

  private static final class CoreLoggingApiGetLoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    CoreLoggingApiGetLoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      // A null from getLoggerFactory makes this adapter throw, just as the Ogg Opus component's
      // adapter does.
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }

  private static final class CoreConfigApiGetBuildConfigWrapperProvider implements Provider<BuildConfigWrapper> {
    private final CoreConfigApi coreConfigApi;

    CoreConfigApiGetBuildConfigWrapperProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public BuildConfigWrapper get() {
      // The last argument of the reporter factory. A null BuildConfigWrapper stops construction of
      // the reporter here.
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getBuildConfigWrapper());
    }
  }
}
