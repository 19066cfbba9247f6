/*
 * Supplies ApiResolver instances to Dagger and waits until get() to fetch the provider map, so the
 * map is resolved only when a resolver is asked for.
 */
package ru.melrano.sdakit.core.di.platform;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ApiResolver_Factory implements Factory<ApiResolver> {
  private final Provider<Map<Class<? extends Api>, ApiProvider>> apiProvidersProvider;

  public ApiResolver_Factory(
      Provider<Map<Class<? extends Api>, ApiProvider>> apiProvidersProvider) {
    this.apiProvidersProvider = apiProvidersProvider;
  }

  public static ApiResolver_Factory create(
      Provider<Map<Class<? extends Api>, ApiProvider>> apiProvidersProvider) {
    return new ApiResolver_Factory(apiProvidersProvider);
  }

  public static ApiResolver newInstance(Map<Class<? extends Api>, ApiProvider> apiProviders) {
    return new ApiResolver(apiProviders);
  }

  @Override
  public ApiResolver get() {
    // Each call pulls the map from the provider again and wraps it in a new ApiResolver. No
    // instance is cached here.
    return newInstance(apiProvidersProvider.get());
  }
}
