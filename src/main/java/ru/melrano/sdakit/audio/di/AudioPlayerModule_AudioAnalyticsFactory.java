/*
 * Dagger factory for AudioAnalytics. get takes an Analytics instance from its provider and hands
 * it to the player module singleton, which builds the audio-specific analytics.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics;
import ru.melrano.sdakit.core.analytics.domain.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerModule_AudioAnalyticsFactory implements Factory<AudioAnalytics> {
  private final Provider<Analytics> analyticsProvider;

  public AudioPlayerModule_AudioAnalyticsFactory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AudioAnalytics get() {
    // The provider and the module are called again on every get; nothing is cached here.
    return audioAnalytics(analyticsProvider.get());
  }

  public static AudioPlayerModule_AudioAnalyticsFactory create(Provider<Analytics> analyticsProvider) {
    return new AudioPlayerModule_AudioAnalyticsFactory(analyticsProvider);
  }

  public static AudioAnalytics audioAnalytics(Analytics analytics) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AudioPlayerModule.INSTANCE.audioAnalytics(analytics));
  }
}
