/*
 * Builds AudioRecorderImpl for Dagger from the same six dependencies that the recorder factory
 * takes: an AudioRecordFactory, RxSchedulers, a PerformanceMetricReporter, a
 * SpeechToTextAudioConfig, an AudioThreadManager and a LoggerFactory. The constructor only stores
 * the providers. They are resolved when get runs, and get passes the results into the static
 * newInstance, which callers that already hold the dependencies can also use directly.
 */
package ru.melrano.sdakit.audio.domain.recorder;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;

public final class AudioRecorderImpl_Factory implements Factory<AudioRecorderImpl> {
  private final Provider<AudioRecordFactory> audioRecordFactoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PerformanceMetricReporter> performanceMetricReporterProvider;

  private final Provider<SpeechToTextAudioConfig> configProvider;

  private final Provider<AudioThreadManager> threadManagerProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public AudioRecorderImpl_Factory(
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
  public AudioRecorderImpl get() {
    // Every provider is read on each call, so each returned AudioRecorderImpl is a new object,
    // though its dependencies may be shared if their providers cache them.
    return newInstance(audioRecordFactoryProvider.get(), rxSchedulersProvider.get(), performanceMetricReporterProvider.get(), configProvider.get(), threadManagerProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the providers in the same order.
   */
  public static AudioRecorderImpl_Factory create(
      Provider<AudioRecordFactory> audioRecordFactoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PerformanceMetricReporter> performanceMetricReporterProvider,
      Provider<SpeechToTextAudioConfig> configProvider,
      Provider<AudioThreadManager> threadManagerProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new AudioRecorderImpl_Factory(audioRecordFactoryProvider, rxSchedulersProvider, performanceMetricReporterProvider, configProvider, threadManagerProvider, loggerFactoryProvider);
  }

  /**
   * Parameter order mirrors the AudioRecorderImpl constructor; changing either side means changing
   * get and create together.
   */
  public static AudioRecorderImpl newInstance(AudioRecordFactory audioRecordFactory,
      RxSchedulers rxSchedulers, PerformanceMetricReporter performanceMetricReporter,
      SpeechToTextAudioConfig config, AudioThreadManager threadManager,
      LoggerFactory loggerFactory) {
    return new AudioRecorderImpl(audioRecordFactory, rxSchedulers, performanceMetricReporter, config, threadManager, loggerFactory);
  }
}
