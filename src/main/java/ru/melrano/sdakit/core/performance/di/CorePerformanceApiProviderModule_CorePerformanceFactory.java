/*
 * Exposes CorePerformanceApiProviderModule.corePerformance() as a Dagger Factory of ApiProvider.
 * The single shared instance holds no state, and every get() asks the module again and throws
 * NullPointerException if it returns null.
 */
package ru.melrano.sdakit.core.performance.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CorePerformanceApiProviderModule_CorePerformanceFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return corePerformance();
  }

  public static ApiProvider corePerformance() {
    return Preconditions.checkNotNullFromProvides(CorePerformanceApiProviderModule.INSTANCE.corePerformance());
  }

  public static CorePerformanceApiProviderModule_CorePerformanceFactory create() {
    // INSTANCE is created when InstanceHolder is first touched, which happens on the first
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  private static final class InstanceHolder {
    private static final CorePerformanceApiProviderModule_CorePerformanceFactory INSTANCE = new CorePerformanceApiProviderModule_CorePerformanceFactory();
  }
}
