/*
 * Wires the network objects from three outside APIs and exposes them through the
 * CoreNetworkComponent getters. The nested Factory checks the inputs for null and calls the
 * private constructor, which runs initialize once. Context and LoggerFactory come from adapter
 * providers that query the outside APIs on each request. Each network object is wrapped in
 * DoubleCheck, so it is built on first access and then reused. The main chain runs from pin
 * entries and the SSL provider factory through the SSL provider and OkHttpClientProvider to the
 * secured OkHttpClient.
 */
package ru.melrano.sdakit.core.network.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.network.di.domain.OkHttpClientProvider;
import ru.melrano.sdakit.core.network.di.domain.SslProvider;
import ru.melrano.sdakit.core.network.di.domain.SslProviderFactory;
import ru.melrano.sdakit.core.network.di.domain.WebViewCertificateVerifier;
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider;
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinningHostnameVerifier;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;

public final class DaggerCoreNetworkComponent implements CoreNetworkComponent {
  private final DaggerCoreNetworkComponent coreNetworkComponent = this;

  /**
   * Each provider field is assigned only in initialize, and the getters below just call get() on
   * it, so getters must not run before the constructor finishes.
   */
  private Provider<PinEntryProvider> pinEntryProvider;

  private Provider<Context> getContextProvider;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<SslProviderFactory> sslProviderFactoryProvider;

  private Provider<SslProvider> sslProvider;

  private Provider<OkHttpClientProvider> okHttpClientProvider;

  private Provider<OkHttpClient> securedOkHttpClientProvider;

  private Provider<PinningHostnameVerifier> pinningHostnameVerifierProvider;

  private Provider<WebViewCertificateVerifier> certVerifierProvider;

  private DaggerCoreNetworkComponent(CoreConfigApi coreConfigApiParam,
      CoreLoggingApi coreLoggingApiParam, CorePlatformApi corePlatformApiParam) {

    initialize(coreConfigApiParam, coreLoggingApiParam, corePlatformApiParam);
  }

  public static CoreNetworkComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreConfigApi coreConfigApiParam,
      final CoreLoggingApi coreLoggingApiParam, final CorePlatformApi corePlatformApiParam) {
    // A provider must exist before the factory that takes it, so the assignments follow the
    // dependency chain: pin entries, context and logger first, then SSL provider factory, SSL
    // provider, OkHttpClientProvider and the secured client.
    this.pinEntryProvider = DoubleCheck.provider(CoreNetworkModule_PinEntryProviderFactory.create());
    // The context and logger adapters are not cached. Each of the two cached consumers, the SSL
    // provider factory and the WebView verifier, reads them once when it is built.
    this.getContextProvider = new ContextProvider(corePlatformApiParam);
    this.getLoggerFactoryProvider = new LoggerFactoryProvider(coreLoggingApiParam);
    this.sslProviderFactoryProvider = DoubleCheck.provider(CoreNetworkModule_SslProviderFactoryFactory.create(getContextProvider, getLoggerFactoryProvider));
    this.sslProvider = DoubleCheck.provider(CoreNetworkModule_SslProviderFactory.create(sslProviderFactoryProvider));
    // This pinEntryProvider is also passed to the hostname verifier, so both receive the same
    // cached PinEntryProvider.
    this.okHttpClientProvider = DoubleCheck.provider(CoreNetworkModule_OkHttpClientProviderFactory.create(pinEntryProvider, sslProvider));
    // For example, a first getSecureHttpClient call builds, in turn, pin entries, context, logger,
    // SSL provider factory, SSL provider, OkHttpClientProvider and the client. A later
    // getSslProvider call then returns the SSL provider already built.
    this.securedOkHttpClientProvider = DoubleCheck.provider(CoreNetworkModule_SecuredOkHttpClientFactory.create(okHttpClientProvider));
    this.pinningHostnameVerifierProvider = DoubleCheck.provider(CoreNetworkModule_PinningHostnameVerifierFactory.create(pinEntryProvider));
    this.certVerifierProvider = DoubleCheck.provider(CoreNetworkModule_CertVerifierFactory.create(getContextProvider, getLoggerFactoryProvider));
  }

  /**
   * Every getter returns the object cached by its DoubleCheck provider, building it and any
   * missing dependencies on the first call.
   */
  @Override
  public PinEntryProvider getPinEntryProvider() {
    return pinEntryProvider.get();
  }

  @Override
  public PinningHostnameVerifier getPinningHostnameVerifier() {
    return pinningHostnameVerifierProvider.get();
  }

  @Override
  public OkHttpClient getSecureHttpClient() {
    return securedOkHttpClientProvider.get();
  }

  @Override
  public OkHttpClientProvider getSecureHttpProvider() {
    return okHttpClientProvider.get();
  }

  @Override
  public SslProvider getSslProvider() {
    return sslProvider.get();
  }

  @Override
  public SslProviderFactory getSslProviderFactory() {
    return sslProviderFactoryProvider.get();
  }

  @Override
  public WebViewCertificateVerifier getWebViewCertificateVerifier() {
    return certVerifierProvider.get();
  }

  private static final class Factory implements CoreNetworkComponent.Factory {
    @Override
    public CoreNetworkComponent create(CoreConfigApi coreConfigApi,
        CoreLoggingApi coreLoggingApi, CorePlatformApi corePlatformApi) {
      // Null inputs fail here, before any wiring, rather than later inside an adapter provider.
      Preconditions.checkNotNull(coreConfigApi);
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(corePlatformApi);
      return new DaggerCoreNetworkComponent(coreConfigApi, coreLoggingApi, corePlatformApi);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final CorePlatformApi corePlatformApi;

    ContextProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public Context get() {
      // Throws if the platform API returns a null Context, so the SSL and certificate factories
      // never receive null.
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getContext());
    }
  }

  private static final class LoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    LoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      // Throws if the logging API returns a null LoggerFactory, for the same reason as the context
      // adapter above.
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }
}
