/*
 * Produces the PaymentModel by combining the PaylibInvoiceNetworkClient with coroutine dispatchers
 * and a logger factory through the module's provide method. It sits at the end of the type chain
 * in this package: the token watcher feeds the network client, which feeds the invoice client,
 * which feeds this model. Each get() resolves all three providers, builds through the module again
 * and rejects a null result.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel;
import ru.melrano.sdakit.paylibpayment.domain.network.PaylibInvoiceNetworkClient;

public final class PaylibPaymentModule_ProvideModel$ru_evlatix_assistant_paylib_paymentFactory implements Factory<PaymentModel> {
  private final Provider<PaylibInvoiceNetworkClient> invoiceNetworkClientProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public PaylibPaymentModule_ProvideModel$ru_evlatix_assistant_paylib_paymentFactory(
      Provider<PaylibInvoiceNetworkClient> invoiceNetworkClientProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.invoiceNetworkClientProvider = invoiceNetworkClientProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaymentModel get() {
    // Because invoiceNetworkClientProvider is resolved first, a request for the model can start
    // the whole network-client chain if those providers create their values on demand.
    return provideModel$ru_evlatix_assistant_paylib_payment(invoiceNetworkClientProvider.get(), dispatchersProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibPaymentModule_ProvideModel$ru_evlatix_assistant_paylib_paymentFactory create(
      Provider<PaylibInvoiceNetworkClient> invoiceNetworkClientProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new PaylibPaymentModule_ProvideModel$ru_evlatix_assistant_paylib_paymentFactory(invoiceNetworkClientProvider, dispatchersProvider, loggerFactoryProvider);
  }

  /**
   * Static helper that lets callers holding ready values skip the providers.
   */
  public static PaymentModel provideModel$ru_evlatix_assistant_paylib_payment(
      PaylibInvoiceNetworkClient invoiceNetworkClient, CoroutineDispatchers dispatchers,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.provideModel$ru_evlatix_assistant_paylib_payment(invoiceNetworkClient, dispatchers, loggerFactory));
  }
}
