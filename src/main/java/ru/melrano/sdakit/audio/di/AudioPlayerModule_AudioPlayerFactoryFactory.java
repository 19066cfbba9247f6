/*
 * Dagger factory for the AudioPlayerFactory. It combines two dependencies, the AudioTrackFactory
 * and AudioAnalytics, each taken from its own provider, and passes them to the player module
 * singleton.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics;
import ru.melrano.sdakit.audio.domain.player.AudioPlayerFactory;
import ru.melrano.sdakit.audio.domain.player.AudioTrackFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerModule_AudioPlayerFactoryFactory implements Factory<AudioPlayerFactory> {
  private final Provider<AudioTrackFactory> trackFactoryProvider;

  private final Provider<AudioAnalytics> audioAnalyticsProvider;

  public AudioPlayerModule_AudioPlayerFactoryFactory(Provider<AudioTrackFactory> trackFactoryProvider,
      Provider<AudioAnalytics> audioAnalyticsProvider) {
    this.trackFactoryProvider = trackFactoryProvider;
    this.audioAnalyticsProvider = audioAnalyticsProvider;
  }

  @Override
  public AudioPlayerFactory get() {
    // Reads both providers on every get, the track factory first and the analytics second, and
    // passes them in that order.
    return audioPlayerFactory(trackFactoryProvider.get(), audioAnalyticsProvider.get());
  }

  public static AudioPlayerModule_AudioPlayerFactoryFactory create(
      Provider<AudioTrackFactory> trackFactoryProvider,
      Provider<AudioAnalytics> audioAnalyticsProvider) {
    // Each call creates a new factory bound to the two given providers.
    return new AudioPlayerModule_AudioPlayerFactoryFactory(trackFactoryProvider, audioAnalyticsProvider);
  }

  public static AudioPlayerFactory audioPlayerFactory(AudioTrackFactory trackFactory,
      AudioAnalytics audioAnalytics) {
    // The static form accepts ready dependencies instead of Providers and rejects a null result
    // from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AudioPlayerModule.INSTANCE.audioPlayerFactory(trackFactory, audioAnalytics));
  }
}
