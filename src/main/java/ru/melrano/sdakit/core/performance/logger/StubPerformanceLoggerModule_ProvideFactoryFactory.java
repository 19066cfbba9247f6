/*
 * Produces the WorkerFactoryProvider that DaggerStubPerformanceLoggerComponent exposes through
 * getWorkerFactoryProvider, taking it from StubPerformanceLoggerModule.INSTANCE.provideFactory().
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StubPerformanceLoggerModule_ProvideFactoryFactory implements Factory<WorkerFactoryProvider> {
  @Override
  public WorkerFactoryProvider get() {
    return provideFactory();
  }

  public static StubPerformanceLoggerModule_ProvideFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WorkerFactoryProvider provideFactory() {
    // A null from the module raises NullPointerException, and no value is kept between calls.
    return Preconditions.checkNotNullFromProvides(StubPerformanceLoggerModule.INSTANCE.provideFactory());
  }

  /**
   * The holder class loads on the first create(), which gives one lazily built factory.
   */
  private static final class InstanceHolder {
    private static final StubPerformanceLoggerModule_ProvideFactoryFactory INSTANCE = new StubPerformanceLoggerModule_ProvideFactoryFactory();
  }
}
