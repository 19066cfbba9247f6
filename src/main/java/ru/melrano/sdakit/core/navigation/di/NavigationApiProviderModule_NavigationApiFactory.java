/*
 * Supplies the navigation ApiProvider from NavigationApiProviderModule.INSTANCE as a Dagger
 * factory. A lazily created holder keeps one shared factory instance, and that instance has no
 * fields.
 */
package ru.melrano.sdakit.core.navigation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class NavigationApiProviderModule_NavigationApiFactory implements Factory<ApiProvider> {
  public static NavigationApiProviderModule_NavigationApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider navigationApi() {
    // Nothing is cached here, so each call asks the module again. A null result raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigationApiProviderModule.INSTANCE.navigationApi());
  }

  @Override
  public ApiProvider get() {
    return navigationApi();
  }

  private static final class InstanceHolder {
    private static final NavigationApiProviderModule_NavigationApiFactory INSTANCE = new NavigationApiProviderModule_NavigationApiFactory();
  }
}
