/*
 * Dagger factory for the AudioPlayerModel, the widest dependency set in the audio player module.
 * get reads six providers: player factory, schedulers, logger factory, decoder factory,
 * performance reporter and player feature flag. It passes their values to the module singleton's
 * audioPlayerModel method and rejects a null result. The static audioPlayerModel method performs
 * the same call with ready values, for callers that have no Provider.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.config.AudioPlayerFeatureFlag;
import ru.melrano.sdakit.audio.domain.player.AudioPlayerFactory;
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel;
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactory;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerModule_AudioPlayerModelFactory implements Factory<AudioPlayerModel> {
  // There is one provider for each parameter of the module method. Each is stored exactly as given
  // and is read only inside get.
  private final Provider<AudioPlayerFactory> audioPlayerFactoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  private final Provider<AudioDecoderFactory> audioDecoderFactoryProvider;

  private final Provider<PerformanceMetricReporter> performanceMetricReporterProvider;

  private final Provider<AudioPlayerFeatureFlag> audioPlayerFeatureFlagProvider;

  // The providers arrive in the same order as the module method's parameters. All six types
  // differ, so mixing up two of them would not compile.
  public AudioPlayerModule_AudioPlayerModelFactory(
      Provider<AudioPlayerFactory> audioPlayerFactoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<AudioDecoderFactory> audioDecoderFactoryProvider,
      Provider<PerformanceMetricReporter> performanceMetricReporterProvider,
      Provider<AudioPlayerFeatureFlag> audioPlayerFeatureFlagProvider) {
    this.audioPlayerFactoryProvider = audioPlayerFactoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.audioDecoderFactoryProvider = audioDecoderFactoryProvider;
    this.performanceMetricReporterProvider = performanceMetricReporterProvider;
    this.audioPlayerFeatureFlagProvider = audioPlayerFeatureFlagProvider;
  }

  @Override
  public AudioPlayerModel get() {
    // All six providers are queried on every get, in parameter order, and the module is called
    // again each time, so every get can build a new model unless a provider or the module itself
    // returns a shared instance.
    return audioPlayerModel(audioPlayerFactoryProvider.get(), rxSchedulersProvider.get(), loggerFactoryProvider.get(), audioDecoderFactoryProvider.get(), performanceMetricReporterProvider.get(), audioPlayerFeatureFlagProvider.get());
  }

  public static AudioPlayerModule_AudioPlayerModelFactory create(
      Provider<AudioPlayerFactory> audioPlayerFactoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<LoggerFactory> loggerFactoryProvider,
      Provider<AudioDecoderFactory> audioDecoderFactoryProvider,
      Provider<PerformanceMetricReporter> performanceMetricReporterProvider,
      Provider<AudioPlayerFeatureFlag> audioPlayerFeatureFlagProvider) {
    // Each call creates a new factory that holds the six given providers.
    return new AudioPlayerModule_AudioPlayerModelFactory(audioPlayerFactoryProvider, rxSchedulersProvider, loggerFactoryProvider, audioDecoderFactoryProvider, performanceMetricReporterProvider, audioPlayerFeatureFlagProvider);
  }

  public static AudioPlayerModel audioPlayerModel(AudioPlayerFactory audioPlayerFactory,
      RxSchedulers rxSchedulers, LoggerFactory loggerFactory,
      AudioDecoderFactory audioDecoderFactory,
      PerformanceMetricReporter performanceMetricReporter,
      AudioPlayerFeatureFlag audioPlayerFeatureFlag) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(AudioPlayerModule.INSTANCE.audioPlayerModel(audioPlayerFactory, rxSchedulers, loggerFactory, audioDecoderFactory, performanceMetricReporter, audioPlayerFeatureFlag));
  }
}
