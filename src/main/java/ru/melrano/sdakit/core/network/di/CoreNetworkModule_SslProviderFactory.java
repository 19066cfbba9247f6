/*
 * Obtains an SslProvider from an SslProviderFactory by calling CoreNetworkModule.sslProvider.
 * get() resolves the factory on each call and hands it to the static method, which throws if the
 * module yields null. The result then feeds CoreNetworkModule_OkHttpClientProviderFactory.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.network.di.domain.SslProvider;
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory;

public final class CoreNetworkModule_SslProviderFactory implements Factory<SslProvider> {
  private final Provider<SslProviderFactory> sslProviderFactoryProvider;

  public CoreNetworkModule_SslProviderFactory(
      Provider<SslProviderFactory> sslProviderFactoryProvider) {
    this.sslProviderFactoryProvider = sslProviderFactoryProvider;
  }

  @Override
  public SslProvider get() {
    // Each call asks the provider for the SslProviderFactory before building the SslProvider.
    return sslProvider(sslProviderFactoryProvider.get());
  }

  public static CoreNetworkModule_SslProviderFactory create(
      Provider<SslProviderFactory> sslProviderFactoryProvider) {
    return new CoreNetworkModule_SslProviderFactory(sslProviderFactoryProvider);
  }

  public static SslProvider sslProvider(SslProviderFactory sslProviderFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.sslProvider(sslProviderFactory));
  }
}
