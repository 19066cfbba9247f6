/*
 * Creates the PaylibNetworkClient by passing an OkHttpClient, a PaylibTokenWatcher, a
 * BackendUrlProvider, a logger factory, PaylibNetworkSettings and feature flags to the module's
 * provide method. The token watcher it takes is what the ProvidePaylibTokenWatcher factory yields,
 * and the client it returns is the input the invoice-network-client factory expects. On each call,
 * get() resolves the six providers in constructor order and either returns a non-null client or
 * throws.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkClient;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkSettings;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibTokenWatcher;

public final class PaylibPaymentModule_ProvideNetworkClient$ru_evlatix_assistant_paylib_paymentFactory implements Factory<PaylibNetworkClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PaylibTokenWatcher> tokenWatcherProvider;

  /**
   * Named backendUrlProvider but typed as a javax Provider of BackendUrlProvider; get() unwraps it
   * once, so the module receives the BackendUrlProvider object itself.
   */
  private final Provider<BackendUrlProvider> backendUrlProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<PaylibNetworkSettings> networkSettingsProvider;

  private final Provider<PayLibPaymentFeatureFlags> featureFlagsProvider;

  /**
   * Stores the providers without calling them, so construction cannot fail because a dependency is
   * unavailable.
   */
  public PaylibPaymentModule_ProvideNetworkClient$ru_evlatix_assistant_paylib_paymentFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PaylibTokenWatcher> tokenWatcherProvider,
      Provider<BackendUrlProvider> backendUrlProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<PaylibNetworkSettings> networkSettingsProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.tokenWatcherProvider = tokenWatcherProvider;
    this.backendUrlProvider = backendUrlProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public PaylibNetworkClient get() {
    // The OkHttpClient provider is called first; a failure there ends the call before the token
    // watcher or any later provider is resolved.
    return provideNetworkClient$ru_evlatix_assistant_paylib_payment(okHttpClientProvider.get(), tokenWatcherProvider.get(), backendUrlProvider.get(), loggerFactoryProvider.get(), networkSettingsProvider.get(), featureFlagsProvider.get());
  }

  public static PaylibPaymentModule_ProvideNetworkClient$ru_evlatix_assistant_paylib_paymentFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PaylibTokenWatcher> tokenWatcherProvider,
      Provider<BackendUrlProvider> backendUrlProvider,
      Provider<LoggerFactory> loggerFactoryProvider,
      Provider<PaylibNetworkSettings> networkSettingsProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider) {
    return new PaylibPaymentModule_ProvideNetworkClient$ru_evlatix_assistant_paylib_paymentFactory(okHttpClientProvider, tokenWatcherProvider, backendUrlProvider, loggerFactoryProvider, networkSettingsProvider, featureFlagsProvider);
  }

  /**
   * The argument order, okHttpClient through featureFlags, mirrors the module method; all six
   * parameters have distinct types, so swapping two of them fails to compile.
   */
  public static PaylibNetworkClient provideNetworkClient$ru_evlatix_assistant_paylib_payment(
      OkHttpClient okHttpClient, PaylibTokenWatcher tokenWatcher,
      BackendUrlProvider backendUrlProvider, LoggerFactory loggerFactory,
      PaylibNetworkSettings networkSettings, PayLibPaymentFeatureFlags featureFlags) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideNetworkClient$ru_evlatix_assistant_paylib_payment(okHttpClient, tokenWatcher, backendUrlProvider, loggerFactory, networkSettings, featureFlags));
  }
}
