/*
 * Provides a FeatureFlagManager by passing the override manager from its provider to
 * CoreConfigModule.Companion.featureFlagManager and rejecting a null result. get() goes through
 * the static featureFlagManager, so both entry points behave the same.
 */
package ru.melrano.sdakit.core.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreConfigModule_Companion_FeatureFlagManagerFactory implements Factory<FeatureFlagManager> {
  private final Provider<FeatureFlagManager> overrideFeatureFlagManagerProvider;

  public CoreConfigModule_Companion_FeatureFlagManagerFactory(
      Provider<FeatureFlagManager> overrideFeatureFlagManagerProvider) {
    this.overrideFeatureFlagManagerProvider = overrideFeatureFlagManagerProvider;
  }

  @Override
  public FeatureFlagManager get() {
    // The override provider is queried on every get(). Caching, if any, comes from whatever wraps
    // this factory.
    return featureFlagManager(overrideFeatureFlagManagerProvider.get());
  }

  public static CoreConfigModule_Companion_FeatureFlagManagerFactory create(
      Provider<FeatureFlagManager> overrideFeatureFlagManagerProvider) {
    return new CoreConfigModule_Companion_FeatureFlagManagerFactory(overrideFeatureFlagManagerProvider);
  }

  public static FeatureFlagManager featureFlagManager(FeatureFlagManager overrideFeatureFlagManager) {
    // The override argument is passed on unchecked. Only the module's return value is checked for
    // null, and a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreConfigModule.Companion.featureFlagManager(overrideFeatureFlagManager));
  }
}
