/*
 * Supplies an ApiProvider for injection by taking both dependency sets from their providers on
 * each get() and passing them to CoreConfigApiProviderModule.INSTANCE.coreConfigApi. The static
 * create method builds the factory from two providers. The static coreConfigApi lets callers that
 * already hold both objects skip the factory. Both paths end in the same module call and null
 * check.
 */
package ru.melrano.sdakit.core.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreConfigApiProviderModule_CoreConfigApiFactory implements Factory<ApiProvider> {
  private final Provider<CoreConfigDependencies> coreConfigDependenciesProvider;

  private final Provider<CorePlatformDependencies> corePlatformDependenciesProvider;

  public CoreConfigApiProviderModule_CoreConfigApiFactory(
      Provider<CoreConfigDependencies> coreConfigDependenciesProvider,
      Provider<CorePlatformDependencies> corePlatformDependenciesProvider) {
    this.coreConfigDependenciesProvider = coreConfigDependenciesProvider;
    this.corePlatformDependenciesProvider = corePlatformDependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    // Nothing is cached here: each get() fetches the two dependency objects again and asks the
    // module for a new result, so any single-instance behaviour has to come from a wrapper around
    // this factory.
    return coreConfigApi(coreConfigDependenciesProvider.get(), corePlatformDependenciesProvider.get());
  }

  public static CoreConfigApiProviderModule_CoreConfigApiFactory create(
      Provider<CoreConfigDependencies> coreConfigDependenciesProvider,
      Provider<CorePlatformDependencies> corePlatformDependenciesProvider) {
    return new CoreConfigApiProviderModule_CoreConfigApiFactory(coreConfigDependenciesProvider, corePlatformDependenciesProvider);
  }

  public static ApiProvider coreConfigApi(CoreConfigDependencies coreConfigDependencies,
      CorePlatformDependencies corePlatformDependencies) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null ApiProvider.
    return Preconditions.checkNotNullFromProvides(CoreConfigApiProviderModule.INSTANCE.coreConfigApi(coreConfigDependencies, corePlatformDependencies));
  }
}
