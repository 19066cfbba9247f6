/*
 * Turns an OkHttpClientProvider into the secured OkHttpClient by calling
 * CoreNetworkModule.securedOkHttpClient. It is the last step of the chain that starts with pin
 * entries and the SSL provider. get() resolves the provider each time and delegates to the static
 * method, which rejects a null client.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider;

public final class CoreNetworkModule_SecuredOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientProvider> okHttpClientProviderProvider;

  public CoreNetworkModule_SecuredOkHttpClientFactory(
      Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    this.okHttpClientProviderProvider = okHttpClientProviderProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolving the provider here triggers the whole pinning and SSL chain when nothing in it has
    // been built yet.
    return securedOkHttpClient(okHttpClientProviderProvider.get());
  }

  public static CoreNetworkModule_SecuredOkHttpClientFactory create(
      Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    return new CoreNetworkModule_SecuredOkHttpClientFactory(okHttpClientProviderProvider);
  }

  public static OkHttpClient securedOkHttpClient(OkHttpClientProvider okHttpClientProvider) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.securedOkHttpClient(okHttpClientProvider));
  }
}
