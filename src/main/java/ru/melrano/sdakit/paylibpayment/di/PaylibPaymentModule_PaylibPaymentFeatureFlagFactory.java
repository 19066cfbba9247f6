/*
 * Exposes PayLibPaymentFeatureFlags by wrapping the FeatureFlagManager through
 * PaylibPaymentModule.INSTANCE.paylibPaymentFeatureFlag. The flags it yields are an input to both
 * the network-client factory and the invoice-network-client factory in this package.
 */
package ru.melrano.sdakit.paylibpayment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags;

public final class PaylibPaymentModule_PaylibPaymentFeatureFlagFactory implements Factory<PayLibPaymentFeatureFlags> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public PaylibPaymentModule_PaylibPaymentFeatureFlagFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public PayLibPaymentFeatureFlags get() {
    // Every get() asks the manager provider again and calls the module again; this factory caches
    // no flags.
    return paylibPaymentFeatureFlag(featureFlagManagerProvider.get());
  }

  public static PaylibPaymentModule_PaylibPaymentFeatureFlagFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new PaylibPaymentModule_PaylibPaymentFeatureFlagFactory(featureFlagManagerProvider);
  }

  public static PayLibPaymentFeatureFlags paylibPaymentFeatureFlag(
      FeatureFlagManager featureFlagManager) {
    return Preconditions.checkNotNullFromProvides(PaylibPaymentModule.INSTANCE.paylibPaymentFeatureFlag(featureFlagManager));
  }
}
