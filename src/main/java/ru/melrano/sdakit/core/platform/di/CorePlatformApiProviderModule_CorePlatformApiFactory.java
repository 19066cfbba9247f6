/*
 * Adapts the module method that builds an ApiProvider from CorePlatformDependencies to Dagger's
 * Factory interface. get() pulls the dependencies from the stored provider on every call and
 * passes them to the static corePlatformApi, which callers holding the dependencies can also use
 * directly.
 */
package ru.melrano.sdakit.core.platform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class CorePlatformApiProviderModule_CorePlatformApiFactory implements Factory<ApiProvider> {
  private final Provider<CorePlatformDependencies> dependenciesProvider;

  public CorePlatformApiProviderModule_CorePlatformApiFactory(
      Provider<CorePlatformDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    return corePlatformApi(dependenciesProvider.get());
  }

  public static CorePlatformApiProviderModule_CorePlatformApiFactory create(
      Provider<CorePlatformDependencies> dependenciesProvider) {
    return new CorePlatformApiProviderModule_CorePlatformApiFactory(dependenciesProvider);
  }

  public static ApiProvider corePlatformApi(CorePlatformDependencies dependencies) {
    // Throws NullPointerException when the module method returns null, so a null ApiProvider never
    // leaves this factory.
    return Preconditions.checkNotNullFromProvides(CorePlatformApiProviderModule.INSTANCE.corePlatformApi(dependencies));
  }
}
