/*
 * Produces a TrayFeatureFlag from a FeatureFlagManager by calling the TrayConfigModule singleton.
 * get() resolves the manager through the injected provider and then uses the static
 * trayFeatureFlag method, which callers can also use directly with a manager they already hold.
 * Nothing is cached here, so a caller that wants one shared flag must memoize it, as the component
 * does.
 */
package ru.melrano.sdakit.tray.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.tray.config.TrayFeatureFlag;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrayConfigModule_TrayFeatureFlagFactory implements Factory<TrayFeatureFlag> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public TrayConfigModule_TrayFeatureFlagFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public TrayFeatureFlag get() {
    // The manager is fetched at call time, so a change made behind the provider before this call
    // affects the flag that is built.
    return trayFeatureFlag(featureFlagManagerProvider.get());
  }

  public static TrayConfigModule_TrayFeatureFlagFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new TrayConfigModule_TrayFeatureFlagFactory(featureFlagManagerProvider);
  }

  public static TrayFeatureFlag trayFeatureFlag(FeatureFlagManager featureFlagManager) {
    // A null returned by the module method fails fast here with a NullPointerException instead of
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(TrayConfigModule.INSTANCE.trayFeatureFlag(featureFlagManager));
  }
}
