/*
 * Assembles the PaylibInvoiceNetworkClient from six inputs: the PaylibNetworkClient, client info,
 * a UUID source, feature flags, the internal config and a logger factory. Three of these types are
 * what sibling factories yield: the network client comes from the NetworkClient factory, the flags
 * from the PaylibPaymentFeatureFlag factory and the config from the InternalConfig factory. get()
 * resolves the providers in declaration order and forwards them, through the static helper, to the
 * module's provide method, which must not return null. The client built here is in turn the input
 * of the ProvideModel factory.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider;
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentInternalConfig;
import ru.melrano.sdakit.paylibpayment.domain.network.PaylibInvoiceNetworkClient;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkClient;

public final class PaylibPaymentModule_ProvideInvoiceNetworkClient$ru_evlatix_assistant_paylib_paymentFactory implements Factory<PaylibInvoiceNetworkClient> {
  private final Provider<PaylibNetworkClient> networkClientProvider;

  private final Provider<PaylibClientInfoProvider> clientInfoProvider;

  private final Provider<UUIDProvider> uuidProvider;

  private final Provider<PayLibPaymentFeatureFlags> featureFlagsProvider;

  private final Provider<PaylibPaymentInternalConfig> internalConfigProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public PaylibPaymentModule_ProvideInvoiceNetworkClient$ru_evlatix_assistant_paylib_paymentFactory(
      Provider<PaylibNetworkClient> networkClientProvider,
      Provider<PaylibClientInfoProvider> clientInfoProvider, Provider<UUIDProvider> uuidProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider,
      Provider<PaylibPaymentInternalConfig> internalConfigProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.networkClientProvider = networkClientProvider;
    this.clientInfoProvider = clientInfoProvider;
    this.uuidProvider = uuidProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.internalConfigProvider = internalConfigProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaylibInvoiceNetworkClient get() {
    // Arguments are evaluated left to right, so the network client is obtained first; if any
    // provider throws, the later providers are not called and no client is built.
    return provideInvoiceNetworkClient$ru_evlatix_assistant_paylib_payment(networkClientProvider.get(), clientInfoProvider.get(), uuidProvider.get(), featureFlagsProvider.get(), internalConfigProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * create() does no checking; a null provider fails only when get() dereferences it.
   */
  public static PaylibPaymentModule_ProvideInvoiceNetworkClient$ru_evlatix_assistant_paylib_paymentFactory create(
      Provider<PaylibNetworkClient> networkClientProvider,
      Provider<PaylibClientInfoProvider> clientInfoProvider, Provider<UUIDProvider> uuidProvider,
      Provider<PayLibPaymentFeatureFlags> featureFlagsProvider,
      Provider<PaylibPaymentInternalConfig> internalConfigProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new PaylibPaymentModule_ProvideInvoiceNetworkClient$ru_evlatix_assistant_paylib_paymentFactory(networkClientProvider, clientInfoProvider, uuidProvider, featureFlagsProvider, internalConfigProvider, loggerFactoryProvider);
  }

  /**
   * Parameter order must match the module method's. Here clientInfoProvider is a
   * PaylibClientInfoProvider value, not a javax Provider, even though it shares the field's name.
   */
  public static PaylibInvoiceNetworkClient provideInvoiceNetworkClient$ru_evlatix_assistant_paylib_payment(
      PaylibNetworkClient networkClient, PaylibClientInfoProvider clientInfoProvider,
      UUIDProvider uuidProvider, PayLibPaymentFeatureFlags featureFlags,
      PaylibPaymentInternalConfig internalConfig, LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideInvoiceNetworkClient$ru_evlatix_assistant_paylib_payment(networkClient, clientInfoProvider, uuidProvider, featureFlags, internalConfig, loggerFactory));
  }
}
