/*
 * Exposes the coreGraphics method of the CoreGraphicsApiProviderModule singleton as a Dagger
 * factory of ApiProvider. The CoreGraphicsDependencies are read from their provider when get()
 * runs. The static coreGraphics method lets callers that already hold the dependencies skip the
 * provider.
 */
package ru.melrano.sdakit.core.graphics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class CoreGraphicsApiProviderModule_CoreGraphicsFactory implements Factory<ApiProvider> {
  private final Provider<CoreGraphicsDependencies> coreGraphicsDependenciesProvider;

  public CoreGraphicsApiProviderModule_CoreGraphicsFactory(
      Provider<CoreGraphicsDependencies> coreGraphicsDependenciesProvider) {
    this.coreGraphicsDependenciesProvider = coreGraphicsDependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    return coreGraphics(coreGraphicsDependenciesProvider.get());
  }

  public static CoreGraphicsApiProviderModule_CoreGraphicsFactory create(
      Provider<CoreGraphicsDependencies> coreGraphicsDependenciesProvider) {
    return new CoreGraphicsApiProviderModule_CoreGraphicsFactory(coreGraphicsDependenciesProvider);
  }

  public static ApiProvider coreGraphics(CoreGraphicsDependencies coreGraphicsDependencies) {
    // If the module method returns null, checkNotNullFromProvides throws, so a caller never
    // receives a null ApiProvider from this path.
    return Preconditions.checkNotNullFromProvides(CoreGraphicsApiProviderModule.INSTANCE.coreGraphics(coreGraphicsDependencies));
  }
}
