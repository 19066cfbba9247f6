/*
 * Supplies the ApiProvider returned by
 * StubPerformanceLoggerApiProviderModule.INSTANCE.performanceLoggerApi() through a single shared
 * factory object.
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class StubPerformanceLoggerApiProviderModule_PerformanceLoggerApiFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return performanceLoggerApi();
  }

  public static StubPerformanceLoggerApiProviderModule_PerformanceLoggerApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider performanceLoggerApi() {
    // checkNotNullFromProvides throws NullPointerException if the module returns null. Nothing is
    // cached here, so each call asks the module again.
    return Preconditions.checkNotNullFromProvides(StubPerformanceLoggerApiProviderModule.INSTANCE.performanceLoggerApi());
  }

  /**
   * The JVM initializes this holder on the first create() call, so the shared instance is built
   * lazily.
   */
  private static final class InstanceHolder {
    private static final StubPerformanceLoggerApiProviderModule_PerformanceLoggerApiFactory INSTANCE = new StubPerformanceLoggerApiProviderModule_PerformanceLoggerApiFactory();
  }
}
