/*
 * Dagger factory for the TTS engine feature flag. get reads a FeatureFlagManager from its provider
 * and builds the flag through the module companion, so the flag depends only on that manager.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioCodecModule_Companion_TtsEngineFeatureFlagFactory implements Factory<TtsEngineFeatureFlag> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AudioCodecModule_Companion_TtsEngineFeatureFlagFactory(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public TtsEngineFeatureFlag get() {
    // The manager provider is queried on each get, and a fresh call to the companion method
    // follows.
    return ttsEngineFeatureFlag(featureFlagManagerProvider.get());
  }

  public static AudioCodecModule_Companion_TtsEngineFeatureFlagFactory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AudioCodecModule_Companion_TtsEngineFeatureFlagFactory(featureFlagManagerProvider);
  }

  public static TtsEngineFeatureFlag ttsEngineFeatureFlag(FeatureFlagManager featureFlagManager) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so get never returns null.
    return Preconditions.checkNotNullFromProvides(AudioCodecModule.Companion.ttsEngineFeatureFlag(featureFlagManager));
  }
}
