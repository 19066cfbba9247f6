/*
 * Dagger factory for the AudioPlayerFeatureFlag. get reads a FeatureFlagManager from its provider
 * and lets the player module singleton build the flag from it. The module method is called
 * audioPlayerModelFeatureFlag, but it produces the same AudioPlayerFeatureFlag type that the
 * player model factory consumes.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.config.AudioPlayerFeatureFlag;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerModule_AudioPlayerModelFeatureFlagFactory implements Factory<AudioPlayerFeatureFlag> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AudioPlayerModule_AudioPlayerModelFeatureFlagFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AudioPlayerFeatureFlag get() {
    // The manager provider and the module are called again on every get; nothing is cached here.
    return audioPlayerModelFeatureFlag(featureFlagManagerProvider.get());
  }

  public static AudioPlayerModule_AudioPlayerModelFeatureFlagFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AudioPlayerModule_AudioPlayerModelFeatureFlagFactory(featureFlagManagerProvider);
  }

  public static AudioPlayerFeatureFlag audioPlayerModelFeatureFlag(
      FeatureFlagManager featureFlagManager) {
    // A null flag from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AudioPlayerModule.INSTANCE.audioPlayerModelFeatureFlag(featureFlagManager));
  }
}
