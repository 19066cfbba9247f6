/*
 * Produces RemoteImageUrlValidatorImpl objects from three providers: an ImageUrlValidationPolicy,
 * an ImageUrlCorrectness checker and a CheckHashFeatureFlag from the graphics config package. Each
 * get() resolves all three in that order and forwards them to newInstance, which invokes the
 * validator constructor in the same order. No instance is kept between calls.
 */
package ru.melrano.sdakit.core.graphics.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag;
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy;

public final class RemoteImageUrlValidatorImpl_Factory implements Factory<RemoteImageUrlValidatorImpl> {
  private final Provider<ImageUrlValidationPolicy> policyProvider;

  private final Provider<ImageUrlCorrectness> imageUrlCorrectnessProvider;

  private final Provider<CheckHashFeatureFlag> checkHashFlagProvider;

  public RemoteImageUrlValidatorImpl_Factory(Provider<ImageUrlValidationPolicy> policyProvider,
      Provider<ImageUrlCorrectness> imageUrlCorrectnessProvider,
      Provider<CheckHashFeatureFlag> checkHashFlagProvider) {
    this.policyProvider = policyProvider;
    this.imageUrlCorrectnessProvider = imageUrlCorrectnessProvider;
    this.checkHashFlagProvider = checkHashFlagProvider;
  }

  @Override
  public RemoteImageUrlValidatorImpl get() {
    return newInstance(policyProvider.get(), imageUrlCorrectnessProvider.get(), checkHashFlagProvider.get());
  }

  public static RemoteImageUrlValidatorImpl_Factory create(
      Provider<ImageUrlValidationPolicy> policyProvider,
      Provider<ImageUrlCorrectness> imageUrlCorrectnessProvider,
      Provider<CheckHashFeatureFlag> checkHashFlagProvider) {
    return new RemoteImageUrlValidatorImpl_Factory(policyProvider, imageUrlCorrectnessProvider, checkHashFlagProvider);
  }

  /**
   * Takes already resolved objects, so callers outside the graph can build a validator without
   * Provider wrappers; the parameter order here, policy then correctness then flag, is the order
   * the validator constructor expects.
   */
  public static RemoteImageUrlValidatorImpl newInstance(ImageUrlValidationPolicy policy,
      ImageUrlCorrectness imageUrlCorrectness, CheckHashFeatureFlag checkHashFlag) {
    return new RemoteImageUrlValidatorImpl(policy, imageUrlCorrectness, checkHashFlag);
  }
}
