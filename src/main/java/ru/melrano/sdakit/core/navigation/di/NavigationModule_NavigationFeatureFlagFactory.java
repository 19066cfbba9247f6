/*
 * Adapts the navigationFeatureFlag method of NavigationModule to a Dagger factory. On each get, it
 * pulls a FeatureFlagManager from the injected provider and passes it to the static helper. The
 * helper calls the module and rejects a null result.
 */
package ru.melrano.sdakit.core.navigation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.navigation.domain.NavigationFeatureFlag;

public final class NavigationModule_NavigationFeatureFlagFactory implements Factory<NavigationFeatureFlag> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public NavigationModule_NavigationFeatureFlagFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public NavigationFeatureFlag get() {
    // The manager is read again on every call. The navigation component wraps this factory in
    // DoubleCheck so that it gets one flag per component.
    return navigationFeatureFlag(featureFlagManagerProvider.get());
  }

  public static NavigationModule_NavigationFeatureFlagFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new NavigationModule_NavigationFeatureFlagFactory(featureFlagManagerProvider);
  }

  public static NavigationFeatureFlag navigationFeatureFlag(FeatureFlagManager featureFlagManager) {
    return Preconditions.checkNotNullFromProvides(NavigationModule.INSTANCE.navigationFeatureFlag(featureFlagManager));
  }
}
