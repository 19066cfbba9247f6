/*
 * Produces a PerformanceMetricReporter by handing five dependencies to
 * CorePerformanceModule.performanceMetricReporter. The providers are stored at construction,
 * resolved on every get(), and passed to the module, which builds the reporter. Nothing is cached
 * here, so two get() calls ask the module twice; DaggerCorePerformanceComponent keeps a single
 * reporter by wrapping this factory in DoubleCheck.
 */
package ru.melrano.sdakit.core.performance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CorePerformanceModule_PerformanceMetricReporterFactory implements Factory<PerformanceMetricReporter> {
  // The five providers are kept unresolved so that dependencies are fetched only when a reporter
  // is actually requested.
  private final Provider<Analytics> analyticsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PlatformClock> platformClockProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  // No null checks are made here, so a null provider surfaces only as an exception inside get().
  public CorePerformanceModule_PerformanceMetricReporterFactory(
      Provider<Analytics> analyticsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PlatformClock> platformClockProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.analyticsProvider = analyticsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.platformClockProvider = platformClockProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public PerformanceMetricReporter get() {
    // The providers are resolved left to right in parameter order. If any of them throws, the
    // later ones are not called and the module is never invoked.
    return performanceMetricReporter(analyticsProvider.get(), rxSchedulersProvider.get(), platformClockProvider.get(), loggerFactoryProvider.get(), buildConfigWrapperProvider.get());
  }

  public static CorePerformanceModule_PerformanceMetricReporterFactory create(
      Provider<Analytics> analyticsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PlatformClock> platformClockProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    // Returns a new factory on each call, unlike the singleton factories for the ApiProvider
    // bindings.
    return new CorePerformanceModule_PerformanceMetricReporterFactory(analyticsProvider, rxSchedulersProvider, platformClockProvider, loggerFactoryProvider, buildConfigWrapperProvider);
  }

  public static PerformanceMetricReporter performanceMetricReporter(Analytics analytics,
      RxSchedulers rxSchedulers, PlatformClock platformClock, LoggerFactory loggerFactory,
      BuildConfigWrapper buildConfigWrapper) {
    // A null reporter from the module throws NullPointerException here, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(CorePerformanceModule.INSTANCE.performanceMetricReporter(analytics, rxSchedulers, platformClock, loggerFactory, buildConfigWrapper));
  }
}
