/*
 * Provides the PerformanceLoggerFeatureFlag from StubPerformanceLoggerModule.INSTANCE. The methods
 * say toggle while the type says flag, and the component's getPerformanceLoggerFeatureFlag reads
 * through this factory.
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.performance.logger.config.PerformanceLoggerFeatureFlag;

public final class StubPerformanceLoggerModule_PerformanceLoggerFeatureToggleFactory implements Factory<PerformanceLoggerFeatureFlag> {
  @Override
  public PerformanceLoggerFeatureFlag get() {
    return performanceLoggerFeatureToggle();
  }

  public static StubPerformanceLoggerModule_PerformanceLoggerFeatureToggleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceLoggerFeatureFlag performanceLoggerFeatureToggle() {
    // Fails with NullPointerException when the module returns null. Each call reaches the module
    // again, so any single shared instance comes from the DoubleCheck wrapper in the component.
    return Preconditions.checkNotNullFromProvides(StubPerformanceLoggerModule.INSTANCE.performanceLoggerFeatureToggle());
  }

  private static final class InstanceHolder {
    private static final StubPerformanceLoggerModule_PerformanceLoggerFeatureToggleFactory INSTANCE = new StubPerformanceLoggerModule_PerformanceLoggerFeatureToggleFactory();
  }
}
