/*
 * Obtains the PerformanceLogger from StubPerformanceLoggerModule.INSTANCE.
 * DaggerStubPerformanceLoggerComponent wraps create() in DoubleCheck, so there the module is asked
 * once per component.
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StubPerformanceLoggerModule_PerformanceLoggerFactory implements Factory<PerformanceLogger> {
  @Override
  public PerformanceLogger get() {
    return performanceLogger();
  }

  public static StubPerformanceLoggerModule_PerformanceLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceLogger performanceLogger() {
    // A null from the module becomes a NullPointerException here instead of reaching users of the
    // logger.
    return Preconditions.checkNotNullFromProvides(StubPerformanceLoggerModule.INSTANCE.performanceLogger());
  }

  private static final class InstanceHolder {
    private static final StubPerformanceLoggerModule_PerformanceLoggerFactory INSTANCE = new StubPerformanceLoggerModule_PerformanceLoggerFactory();
  }
}
