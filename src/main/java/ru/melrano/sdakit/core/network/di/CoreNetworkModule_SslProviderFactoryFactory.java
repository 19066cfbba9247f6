/*
 * Creates the SslProviderFactory from an Android Context and a LoggerFactory by calling
 * CoreNetworkModule.sslProviderFactory. get() resolves both providers on each call and passes them
 * to the static method, which throws on a null result. Its output is the first link of the SSL
 * chain that leads to the SslProvider and then the OkHttpClientProvider.
 */
package ru.melrano.sdakit.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory;

public final class CoreNetworkModule_SslProviderFactoryFactory implements Factory<SslProviderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public CoreNetworkModule_SslProviderFactoryFactory(Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public SslProviderFactory get() {
    // The context is resolved before the logger factory; both come from the outside platform and
    // logging APIs.
    return sslProviderFactory(contextProvider.get(), loggerFactoryProvider.get());
  }

  public static CoreNetworkModule_SslProviderFactoryFactory create(
      Provider<Context> contextProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    return new CoreNetworkModule_SslProviderFactoryFactory(contextProvider, loggerFactoryProvider);
  }

  public static SslProviderFactory sslProviderFactory(Context context,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.sslProviderFactory(context, loggerFactory));
  }
}
