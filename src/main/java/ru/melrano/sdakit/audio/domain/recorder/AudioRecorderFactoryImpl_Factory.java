/*
 * Builds AudioRecorderFactoryImpl for Dagger from six dependencies: an AudioRecordFactory,
 * RxSchedulers, a PerformanceMetricReporter, a SpeechToTextAudioConfig, an AudioThreadManager and
 * a LoggerFactory. Each dependency is held as a provider and is resolved only when get runs, so
 * constructing this factory touches none of them. get and the static newInstance share one
 * construction path, and create is a static alias for the constructor.
 */
package ru.melrano.sdakit.audio.domain.recorder;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;

public final class AudioRecorderFactoryImpl_Factory implements Factory<AudioRecorderFactoryImpl> {
  private final Provider<AudioRecordFactory> audioRecordFactoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PerformanceMetricReporter> performanceMetricReporterProvider;

  private final Provider<SpeechToTextAudioConfig> configProvider;

  private final Provider<AudioThreadManager> threadManagerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  /**
   * Stores the providers without calling them, so resolving them waits until get.
   */
  public AudioRecorderFactoryImpl_Factory(
      Provider<AudioRecordFactory> audioRecordFactoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PerformanceMetricReporter> performanceMetricReporterProvider,
      Provider<SpeechToTextAudioConfig> configProvider,
      Provider<AudioThreadManager> threadManagerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.audioRecordFactoryProvider = audioRecordFactoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.performanceMetricReporterProvider = performanceMetricReporterProvider;
    this.configProvider = configProvider;
    this.threadManagerProvider = threadManagerProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public AudioRecorderFactoryImpl get() {
    // All six providers are read in constructor order on each call; a provider that hands out
    // fresh objects gives every new AudioRecorderFactoryImpl its own copy, while a caching
    // provider makes them share one.
    return newInstance(audioRecordFactoryProvider.get(), rxSchedulersProvider.get(), performanceMetricReporterProvider.get(), configProvider.get(), threadManagerProvider.get(), loggerFactoryProvider.get());
  }

  public static AudioRecorderFactoryImpl_Factory create(
      Provider<AudioRecordFactory> audioRecordFactoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PerformanceMetricReporter> performanceMetricReporterProvider,
      Provider<SpeechToTextAudioConfig> configProvider,
      Provider<AudioThreadManager> threadManagerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new AudioRecorderFactoryImpl_Factory(audioRecordFactoryProvider, rxSchedulersProvider, performanceMetricReporterProvider, configProvider, threadManagerProvider, loggerFactoryProvider);
  }

  /**
   * Argument order must match the AudioRecorderFactoryImpl constructor; get relies on this method
   * rather than calling the constructor itself.
   */
  public static AudioRecorderFactoryImpl newInstance(AudioRecordFactory audioRecordFactory,
      RxSchedulers rxSchedulers, PerformanceMetricReporter performanceMetricReporter,
      SpeechToTextAudioConfig config, AudioThreadManager threadManager,
      LoggerFactory loggerFactory) {
    return new AudioRecorderFactoryImpl(audioRecordFactory, rxSchedulers, performanceMetricReporter, config, threadManager, loggerFactory);
  }
}
