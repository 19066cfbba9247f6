/*
 * Builds the PaylibTokenWatcher by passing a PaylibTokenProvider, Rx schedulers, a PlatformClock
 * and a logger factory to the module's provide method. It is the first link of the network chain
 * in this package: the network-client factory takes the watcher this one yields. Each get()
 * resolves the four providers in order and asks the module again, so unless the graph scopes this
 * binding, every request for a watcher triggers a separate module call.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider;
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibTokenWatcher;

public final class PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_evlatix_assistant_paylib_paymentFactory implements Factory<PaylibTokenWatcher> {
  /**
   * Holds a Provider of PaylibTokenProvider; get() unwraps it, so the module receives the token
   * provider itself.
   */
  private final Provider<PaylibTokenProvider> tokenProviderProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<PlatformClock> clockProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_evlatix_assistant_paylib_paymentFactory(
      Provider<PaylibTokenProvider> tokenProviderProvider,
      Provider<RxSchedulers> schedulersProvider, Provider<PlatformClock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.tokenProviderProvider = tokenProviderProvider;
    this.schedulersProvider = schedulersProvider;
    this.clockProvider = clockProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public PaylibTokenWatcher get() {
    return providePaylibTokenWatcher$ru_evlatix_assistant_paylib_payment(tokenProviderProvider.get(), schedulersProvider.get(), clockProvider.get(), loggerFactoryProvider.get());
  }

  public static PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_evlatix_assistant_paylib_paymentFactory create(
      Provider<PaylibTokenProvider> tokenProviderProvider,
      Provider<RxSchedulers> schedulersProvider, Provider<PlatformClock> clockProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new PaylibPaymentModule_ProvidePaylibTokenWatcher$ru_evlatix_assistant_paylib_paymentFactory(tokenProviderProvider, schedulersProvider, clockProvider, loggerFactoryProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so a
   * missing watcher shows up here, at injection time.
   */
  public static PaylibTokenWatcher providePaylibTokenWatcher$ru_evlatix_assistant_paylib_payment(
      PaylibTokenProvider tokenProvider, RxSchedulers schedulers, PlatformClock clock,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.providePaylibTokenWatcher$ru_evlatix_assistant_paylib_payment(tokenProvider, schedulers, clock, loggerFactory));
  }
}
