/*
 * Supplies the ApiProvider for the core logging feature by resolving CoreLoggingDependencies and
 * delegating to the coreLoggingApi method on the CoreLoggingApiProviderModule singleton INSTANCE.
 */
package ru.melrano.sdakit.core.logging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class CoreLoggingApiProviderModule_CoreLoggingApiFactory implements Factory<ApiProvider> {
  private final Provider<CoreLoggingDependencies> dependenciesProvider;

  public CoreLoggingApiProviderModule_CoreLoggingApiFactory(
      Provider<CoreLoggingDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    return coreLoggingApi(dependenciesProvider.get());
  }

  public static CoreLoggingApiProviderModule_CoreLoggingApiFactory create(
      Provider<CoreLoggingDependencies> dependenciesProvider) {
    return new CoreLoggingApiProviderModule_CoreLoggingApiFactory(dependenciesProvider);
  }

  public static ApiProvider coreLoggingApi(CoreLoggingDependencies dependencies) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ApiProvider fails here instead of passing further into the graph.
    return Preconditions.checkNotNullFromProvides(CoreLoggingApiProviderModule.INSTANCE.coreLoggingApi(dependencies));
  }
}
