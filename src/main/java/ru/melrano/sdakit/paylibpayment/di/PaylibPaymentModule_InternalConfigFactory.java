/*
 * Yields PaylibPaymentInternalConfig by passing the injected PaylibPaymentInternalDependencies to
 * PaylibPaymentModule.INSTANCE.internalConfig. get() resolves the dependencies afresh on each
 * call, and the static method throws NullPointerException instead of returning null.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.paylibpayment.dependencies.PaylibPaymentInternalDependencies;
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentInternalConfig;

public final class PaylibPaymentModule_InternalConfigFactory implements Factory<PaylibPaymentInternalConfig> {
  private final Provider<PaylibPaymentInternalDependencies> dependenciesProvider;

  public PaylibPaymentModule_InternalConfigFactory(
      Provider<PaylibPaymentInternalDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public PaylibPaymentInternalConfig get() {
    // The dependency provider is resolved only here, not in the constructor, so building the
    // factory creates nothing.
    return internalConfig(dependenciesProvider.get());
  }

  public static PaylibPaymentModule_InternalConfigFactory create(
      Provider<PaylibPaymentInternalDependencies> dependenciesProvider) {
    return new PaylibPaymentModule_InternalConfigFactory(dependenciesProvider);
  }

  public static PaylibPaymentInternalConfig internalConfig(
      PaylibPaymentInternalDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.internalConfig(dependencies));
  }
}
