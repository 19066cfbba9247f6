/*
 * Builds a dependency graph that serves four stub performance-logger objects: a feature flag, a
 * logger, a worker factory provider and debug actions. Both create() and factory() end in the
 * private Factory, whose create calls the private constructor. That constructor fills every
 * provider field through initialize before any getter can run. Each getter only calls get() on its
 * provider, so all construction logic sits in the module factories.
 */
package ru.melrano.sdakit.core.performance.logger;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melrano.sdakit.core.performance.logger.config.PerformanceLoggerFeatureFlag;
import ru.melrano.sdakit.core.performance.logger.domain.DebugActions;

public final class DaggerStubPerformanceLoggerComponent implements StubPerformanceLoggerComponent {
  private final DaggerStubPerformanceLoggerComponent stubPerformanceLoggerComponent = this;

  private Provider<PerformanceLoggerFeatureFlag> performanceLoggerFeatureToggleProvider;

  private Provider<PerformanceLogger> performanceLoggerProvider;

  private Provider<WorkerFactoryProvider> provideFactoryProvider;

  private Provider<DebugActions> debugActionsProvider;

  private DaggerStubPerformanceLoggerComponent() {

    // Must run here, because the getters dereference the provider fields, which stay null until
    // initialize assigns them.
    initialize();
  }

  public static StubPerformanceLoggerComponent create() {
    return new Factory().create();
  }

  public static StubPerformanceLoggerComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck memoizes per component instance: the first get() calls the module factory and
    // later calls return that same object. A second component from create() gets its own
    // instances.
    this.performanceLoggerFeatureToggleProvider = DoubleCheck.provider(StubPerformanceLoggerModule_PerformanceLoggerFeatureToggleFactory.create());
    this.performanceLoggerProvider = DoubleCheck.provider(StubPerformanceLoggerModule_PerformanceLoggerFactory.create());
    this.provideFactoryProvider = DoubleCheck.provider(StubPerformanceLoggerModule_ProvideFactoryFactory.create());
    this.debugActionsProvider = DoubleCheck.provider(StubPerformanceLoggerModule_DebugActionsFactory.create());
  }

  @Override
  public DebugActions getDebugActions() {
    return debugActionsProvider.get();
  }

  @Override
  public PerformanceLogger getPerformanceLogger() {
    return performanceLoggerProvider.get();
  }

  @Override
  public PerformanceLoggerFeatureFlag getPerformanceLoggerFeatureFlag() {
    return performanceLoggerFeatureToggleProvider.get();
  }

  @Override
  public WorkerFactoryProvider getWorkerFactoryProvider() {
    return provideFactoryProvider.get();
  }

  private static final class Factory implements StubPerformanceLoggerComponent.Factory {
    @Override
    public StubPerformanceLoggerComponent create() {
      return new DaggerStubPerformanceLoggerComponent();
    }
  }
}
