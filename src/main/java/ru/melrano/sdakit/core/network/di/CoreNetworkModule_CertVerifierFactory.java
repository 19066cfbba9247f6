/*
 * Builds a WebViewCertificateVerifier by passing an Android Context and a LoggerFactory to
 * CoreNetworkModule.certVerifier. get() resolves both providers on each call and delegates to the
 * static certVerifier method, which rejects a null result. DaggerCoreNetworkComponent wraps this
 * factory in DoubleCheck, so within that component the verifier is built only once.
 */
package ru.melrano.sdakit.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.network.di.domain.WebViewCertificateVerifier;

public final class CoreNetworkModule_CertVerifierFactory implements Factory<WebViewCertificateVerifier> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public CoreNetworkModule_CertVerifierFactory(Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public WebViewCertificateVerifier get() {
    return certVerifier(contextProvider.get(), loggerFactoryProvider.get());
  }

  public static CoreNetworkModule_CertVerifierFactory create(Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new CoreNetworkModule_CertVerifierFactory(contextProvider, loggerFactoryProvider);
  }

  public static WebViewCertificateVerifier certVerifier(Context context,
      LoggerFactory loggerFactory) {
    // A null verifier from the module throws here instead of reaching a caller.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.certVerifier(context, loggerFactory));
  }
}
