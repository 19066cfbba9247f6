/*
 * Supplies the analytics ApiProvider by passing the CoreAnalyticsDependencies from its single
 * provider to the module singleton's coreAnalyticsApi method, reached through either get or the
 * static coreAnalyticsApi.
 */
package ru.melrano.sdakit.core.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory implements Factory<ApiProvider> {
  private final Provider<CoreAnalyticsDependencies> dependenciesProvider;

  public CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory(
      Provider<CoreAnalyticsDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public ApiProvider get() {
    return coreAnalyticsApi(dependenciesProvider.get());
  }

  public static CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory create(
      Provider<CoreAnalyticsDependencies> dependenciesProvider) {
    return new CoreAnalyticsApiProviderModule_CoreAnalyticsApiFactory(dependenciesProvider);
  }

  public static ApiProvider coreAnalyticsApi(CoreAnalyticsDependencies dependencies) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null API fails here instead of later in a consumer.
    return Preconditions.checkNotNullFromProvides(CoreAnalyticsApiProviderModule.INSTANCE.coreAnalyticsApi(dependencies));
  }
}
