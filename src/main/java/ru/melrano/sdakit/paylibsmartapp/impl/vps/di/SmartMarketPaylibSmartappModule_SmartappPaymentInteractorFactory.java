package ru.melrano.sdakit.paylibsmartapp.impl.vps.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.paylibsmartapp.api.domain.SmartappPaymentInteractor;

public final class SmartMarketPaylibSmartappModule_SmartappPaymentInteractorFactory implements Factory<SmartappPaymentInteractor> {
  private final Provider<LoggerFactory> loggerFactoryProvider;

  public SmartMarketPaylibSmartappModule_SmartappPaymentInteractorFactory(
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public SmartappPaymentInteractor get() {
    return smartappPaymentInteractor(loggerFactoryProvider.get());
  }

  public static SmartMarketPaylibSmartappModule_SmartappPaymentInteractorFactory create(
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new SmartMarketPaylibSmartappModule_SmartappPaymentInteractorFactory(loggerFactoryProvider);
  }

  public static SmartappPaymentInteractor smartappPaymentInteractor(LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(SmartMarketPaylibSmartappModule.INSTANCE.smartappPaymentInteractor(loggerFactory));
  }
}
