/*
 * Builds an OkHttpClientProvider from the pin entries and the SSL provider by calling
 * CoreNetworkModule.okHttpClientProvider. It sits between the pinning and SSL setup and the
 * secured OkHttpClient factory, which takes its result. get() resolves both inputs on each call,
 * and the static method rejects a null result from the module.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider;
import ru.melrano.sdakit.core.network.di.domain.SslProvider;
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider;

public final class CoreNetworkModule_OkHttpClientProviderFactory implements Factory<OkHttpClientProvider> {
  private final Provider<PinEntryProvider> pinEntryProvider;

  private final Provider<SslProvider> sslProvider;

  public CoreNetworkModule_OkHttpClientProviderFactory(Provider<PinEntryProvider> pinEntryProvider,
      Provider<SslProvider> sslProvider) {
    this.pinEntryProvider = pinEntryProvider;
    this.sslProvider = sslProvider;
  }

  @Override
  public OkHttpClientProvider get() {
    // Pin entries and the SSL provider are fetched before the module call, so each is built or
    // taken from its cache first.
    return okHttpClientProvider(pinEntryProvider.get(), sslProvider.get());
  }

  public static CoreNetworkModule_OkHttpClientProviderFactory create(
      Provider<PinEntryProvider> pinEntryProvider, Provider<SslProvider> sslProvider) {
    return new CoreNetworkModule_OkHttpClientProviderFactory(pinEntryProvider, sslProvider);
  }

  public static OkHttpClientProvider okHttpClientProvider(PinEntryProvider pinEntryProvider,
      SslProvider sslProvider) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.okHttpClientProvider(pinEntryProvider, sslProvider));
  }
}
