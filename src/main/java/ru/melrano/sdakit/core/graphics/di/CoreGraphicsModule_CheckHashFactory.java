/*
 * Turns a FeatureFlagManager into a CheckHashFeatureFlag by delegating to the CoreGraphicsModule
 * singleton. get() resolves the manager from its provider on each call, and the static checkHash
 * method does the same work for a caller that already holds a manager.
 */
package ru.melrano.sdakit.core.graphics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.graphics.config.CheckHashFeatureFlag;

public final class CoreGraphicsModule_CheckHashFactory implements Factory<CheckHashFeatureFlag> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public CoreGraphicsModule_CheckHashFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public CheckHashFeatureFlag get() {
    return checkHash(featureFlagManagerProvider.get());
  }

  public static CoreGraphicsModule_CheckHashFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new CoreGraphicsModule_CheckHashFactory(featureFlagManagerProvider);
  }

  public static CheckHashFeatureFlag checkHash(FeatureFlagManager featureFlagManager) {
    // A null result from the module is rejected here with an exception instead of being handed to
    // injection sites.
    return Preconditions.checkNotNullFromProvides(CoreGraphicsModule.INSTANCE.checkHash(featureFlagManager));
  }
}
