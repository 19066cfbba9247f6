/*
 * Turns the PaylibPaymentDependencies from the injection graph into
 * PaylibPaymentInternalDependencies through
 * PaylibPaymentModule.INSTANCE.internalDependenciesProvider. The type this factory yields is the
 * input PaylibPaymentModule_InternalConfigFactory takes, so a failure here also blocks config
 * creation wherever the two are wired together.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.dependencies.PaylibPaymentInternalDependencies;

public final class PaylibPaymentModule_InternalDependenciesProviderFactory implements Factory<PaylibPaymentInternalDependencies> {
  private final Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider;

  public PaylibPaymentModule_InternalDependenciesProviderFactory(
      Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider) {
    this.paylibPaymentDependenciesProvider = paylibPaymentDependenciesProvider;
  }

  @Override
  public PaylibPaymentInternalDependencies get() {
    return internalDependenciesProvider(paylibPaymentDependenciesProvider.get());
  }

  public static PaylibPaymentModule_InternalDependenciesProviderFactory create(
      Provider<PaylibPaymentDependencies> paylibPaymentDependenciesProvider) {
    return new PaylibPaymentModule_InternalDependenciesProviderFactory(paylibPaymentDependenciesProvider);
  }

  /**
   * Static form for callers that already hold the dependencies; checkNotNullFromProvides turns a
   * null return from the module into a NullPointerException.
   */
  public static PaylibPaymentInternalDependencies internalDependenciesProvider(
      PaylibPaymentDependencies paylibPaymentDependencies) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.internalDependenciesProvider(paylibPaymentDependencies));
  }
}
