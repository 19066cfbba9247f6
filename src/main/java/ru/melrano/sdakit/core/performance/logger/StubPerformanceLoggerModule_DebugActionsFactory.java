/*
 * Hands out DebugActions from StubPerformanceLoggerModule.INSTANCE through one shared factory;
 * get() and the static debugActions() give the same result.
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.performance.logger.domain.DebugActions;

public final class StubPerformanceLoggerModule_DebugActionsFactory implements Factory<DebugActions> {
  @Override
  public DebugActions get() {
    return debugActions();
  }

  public static StubPerformanceLoggerModule_DebugActionsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugActions debugActions() {
    // Throws NullPointerException if the module returns null, and nothing is cached, so every call
    // reaches the module.
    return Preconditions.checkNotNullFromProvides(StubPerformanceLoggerModule.INSTANCE.debugActions());
  }

  private static final class InstanceHolder {
    private static final StubPerformanceLoggerModule_DebugActionsFactory INSTANCE = new StubPerformanceLoggerModule_DebugActionsFactory();
  }
}
