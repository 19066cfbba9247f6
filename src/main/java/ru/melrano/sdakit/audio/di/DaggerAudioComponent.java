/*
 * Builds the audio feature's object graph from six outside API objects and hands out the encoder
 * factory, player model, recorder factory, speech-to-text config and TTS engine flag. The nested
 * Factory null-checks each API and calls the private constructor, which runs initialize once to
 * wire every Provider field. No object is built at that point: each one is made on the first get()
 * that needs it. Providers wrapped in DoubleCheck keep one instance for the life of the component,
 * while the nested adapter providers call into their outside API on every get().
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.config.AudioPlayerFeatureFlag;
import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag;
import ru.melrano.sdakit.audio.domain.analytics.AudioAnalytics;
import ru.melrano.sdakit.audio.domain.player.AudioPlayerFactory;
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel;
import ru.melrano.sdakit.audio.domain.player.AudioTrackFactory;
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactory;
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactoryImpl;
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactoryImpl_Factory;
import ru.melrano.sdakit.audio.domain.processing.codec.AudioEncoderFactory;
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactory;
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactoryImpl;
import ru.melrano.sdakit.audio.domain.processing.codec.oggopus.OpusDecoderFactoryImpl_Factory;
import ru.melrano.sdakit.audio.domain.recorder.AudioRecordFactory;
import ru.melrano.sdakit.audio.domain.recorder.AudioRecordFactoryImpl_Factory;
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory;
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactoryImpl;
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactoryImpl_Factory;
import ru.melrano.sdakit.audio.domain.recorder.AudioThreadManager;
import ru.melrano.sdakit.audio.domain.recorder.AudioThreadManagerImpl_Factory;
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfig;
import ru.melrano.sdakit.audio.domain.recorder.SpeechToTextAudioConfigImpl_Factory;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi;
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory;
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter;
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi;

/**
 * Each instance is a separate graph, so two components built from the same APIs still hold
 * separate cached player models, recorder factories and configs.
 */
public final class DaggerAudioComponent implements AudioComponent {
  private final DaggerAudioComponent audioComponent = this;

  /**
   * Each field is assigned once in initialize and never changed afterwards; the getters below only
   * read the fields.
   */
  private Provider<FeatureFlagManager> featureFlagManagerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<AudioTrackFactory> audioTrackFactoryProvider;

  private Provider<AudioAnalytics> audioAnalyticsProvider;

  private Provider<AudioPlayerFactory> audioPlayerFactoryProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<LoggerFactory> loggerFactoryProvider;

  private Provider<TtsEngineFeatureFlag> ttsEngineFeatureFlagProvider;

  private Provider<OggOpusDecoderFactory> oggOpusDecoderFactoryProvider;

  /**
   * This provider is not cached and makes a new implementation on each get(); other bindings read
   * only the cached interface provider that wraps it, so in practice one instance is built.
   */
  private Provider<OpusDecoderFactoryImpl> opusDecoderFactoryImplProvider;

  private Provider<OpusDecoderFactory> opusDecoderFactoryProvider;

  private Provider<AudioDecoderFactoryImpl> audioDecoderFactoryImplProvider;

  private Provider<AudioDecoderFactory> audioDecoderFactoryProvider;

  private Provider<PerformanceMetricReporter> performanceMetricReporterProvider;

  /**
   * This holds the player feature flag that the player model receives; it is cached separately
   * from the TTS engine flag even though both read the same feature flag manager.
   */
  private Provider<AudioPlayerFeatureFlag> audioPlayerModelFeatureFlagProvider;

  private Provider<AudioPlayerModel> audioPlayerModelProvider;

  private Provider<AudioRecordFactory> audioRecordFactoryProvider;

  private Provider<SpeechToTextAudioConfig> speechToTextAudioConfigProvider;

  private Provider<AudioThreadManager> audioThreadManagerProvider;

  private Provider<AudioRecorderFactoryImpl> audioRecorderFactoryImplProvider;

  private Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

  private Provider<AudioEncoderFactory> audioEncoderFactoryProvider;

  /**
   * The constructor is private so the only way in is through Factory.create, which has already
   * rejected null arguments.
   */
  private DaggerAudioComponent(CoreAnalyticsApi coreAnalyticsApi,
      CoreConfigApi coreConfigApi, CoreLoggingApi coreLoggingApi,
      CorePerformanceApi corePerformanceApi, OggOpusApi oggOpusApi,
      ThreadingRxApi threadingRxApi) {

    initialize(coreAnalyticsApi, coreConfigApi, coreLoggingApi, corePerformanceApi, oggOpusApi, threadingRxApi);
  }

  /**
   * Each call returns a fresh Factory, which holds no state, so any of them builds an equivalent
   * component.
   */
  public static AudioComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Statement order matters, because each create call captures the current value of the provider
   * fields passed to it. For example, audioPlayerFactoryProvider must come after
   * audioTrackFactoryProvider and audioAnalyticsProvider. Moved earlier, it would capture null
   * fields and fail on its first get(). The raw Provider casts turn implementation providers into
   * interface providers, which is why unchecked warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CoreAnalyticsApi coreAnalyticsApi,
      final CoreConfigApi coreConfigApi, final CoreLoggingApi coreLoggingApi,
      final CorePerformanceApi corePerformanceApi, final OggOpusApi oggOpusApi,
      final ThreadingRxApi threadingRxApi) {
    this.audioTrackFactoryProvider = DoubleCheck.provider(AudioPlayerModule_AudioTrackFactoryFactory.create());
    this.analyticsProvider = new AnalyticsProvider(coreAnalyticsApi);
    this.audioAnalyticsProvider = DoubleCheck.provider(AudioPlayerModule_AudioAnalyticsFactory.create(analyticsProvider));
    // The player factory and any later consumer of the track factory and analytics share the
    // single instances held by the two DoubleCheck providers above.
    this.audioPlayerFactoryProvider = DoubleCheck.provider(AudioPlayerModule_AudioPlayerFactoryFactory.create(audioTrackFactoryProvider, audioAnalyticsProvider));
    this.rxSchedulersProvider = new RxSchedulersProvider(threadingRxApi);
    this.loggerFactoryProvider = new LoggerFactoryProvider(coreLoggingApi);
    this.featureFlagManagerProvider = new FeatureFlagManagerProvider(coreConfigApi);
    // The TTS flag object is built once from the feature flag manager and then reused by both the
    // audio decoder factory and getTtsEngineFeatureFlag.
    this.ttsEngineFeatureFlagProvider = DoubleCheck.provider(AudioCodecModule_Companion_TtsEngineFeatureFlagFactory.create(featureFlagManagerProvider));
    this.oggOpusDecoderFactoryProvider = new OggOpusDecoderFactoryProvider(oggOpusApi);
    this.opusDecoderFactoryImplProvider = OpusDecoderFactoryImpl_Factory.create(oggOpusDecoderFactoryProvider);
    // Wrapping the unscoped implementation provider in DoubleCheck is what makes the Opus decoder
    // factory a single shared instance.
    this.opusDecoderFactoryProvider = DoubleCheck.provider((Provider) opusDecoderFactoryImplProvider);
    this.audioDecoderFactoryImplProvider = AudioDecoderFactoryImpl_Factory.create(ttsEngineFeatureFlagProvider, opusDecoderFactoryProvider);
    this.audioDecoderFactoryProvider = DoubleCheck.provider((Provider) audioDecoderFactoryImplProvider);
    this.performanceMetricReporterProvider = new PerformanceMetricReporterProvider(corePerformanceApi);
    this.audioPlayerModelFeatureFlagProvider = DoubleCheck.provider(AudioPlayerModule_AudioPlayerModelFeatureFlagFactory.create(featureFlagManagerProvider));
    // The first read of this provider builds the whole player chain: track factory, analytics,
    // player factory, TTS flag, Opus and audio decoder factories, player flag, and one fetch from
    // each of the schedulers, logger and performance adapters.
    this.audioPlayerModelProvider = DoubleCheck.provider(AudioPlayerModule_AudioPlayerModelFactory.create(audioPlayerFactoryProvider, rxSchedulersProvider, loggerFactoryProvider, audioDecoderFactoryProvider, performanceMetricReporterProvider, audioPlayerModelFeatureFlagProvider));
    this.audioRecordFactoryProvider = DoubleCheck.provider((Provider) AudioRecordFactoryImpl_Factory.create());
    // One speech-to-text config instance feeds the recorder factory, the encoder factory and
    // getSpeechToTextAudioConfig, so all three see the same object.
    this.speechToTextAudioConfigProvider = DoubleCheck.provider((Provider) SpeechToTextAudioConfigImpl_Factory.create());
    this.audioThreadManagerProvider = DoubleCheck.provider((Provider) AudioThreadManagerImpl_Factory.create());
    // The recorder factory reuses the cached schedulers, performance reporter and logger adapters
    // shared with the player model. Only the record factory, config and thread manager here are
    // specific to recording.
    this.audioRecorderFactoryImplProvider = AudioRecorderFactoryImpl_Factory.create(audioRecordFactoryProvider, rxSchedulersProvider, performanceMetricReporterProvider, speechToTextAudioConfigProvider, audioThreadManagerProvider, loggerFactoryProvider);
    this.audioRecorderFactoryProvider = DoubleCheck.provider((Provider) audioRecorderFactoryImplProvider);
    this.audioEncoderFactoryProvider = DoubleCheck.provider(AudioCodecModule_Companion_AudioEncoderFactoryFactory.create(speechToTextAudioConfigProvider));
  }

  /**
   * Each getter reads a DoubleCheck-wrapped provider, so repeated calls return the same object,
   * and the first call to any getter triggers building its dependencies.
   */
  @Override
  public AudioEncoderFactory getAudioEncoderFactory() {
    return audioEncoderFactoryProvider.get();
  }

  @Override
  public AudioPlayerModel getAudioPlayerModel() {
    return audioPlayerModelProvider.get();
  }

  @Override
  public AudioRecorderFactory getAudioRecorderFactory() {
    return audioRecorderFactoryProvider.get();
  }

  @Override
  public SpeechToTextAudioConfig getSpeechToTextAudioConfig() {
    return speechToTextAudioConfigProvider.get();
  }

  @Override
  public TtsEngineFeatureFlag getTtsEngineFeatureFlag() {
    return ttsEngineFeatureFlagProvider.get();
  }

  /**
   * Every argument is required. A null one throws NullPointerException before the component is
   * constructed, so no partly wired graph is ever returned.
   */
  private static final class Factory implements AudioComponent.Factory {
    @Override
    public AudioComponent create(CoreAnalyticsApi coreAnalyticsApi, CoreConfigApi coreConfigApi,
        CoreLoggingApi coreLoggingApi, CorePerformanceApi corePerformanceApi,
        OggOpusApi oggOpusApi, ThreadingRxApi threadingRxApi) {
      Preconditions.checkNotNull(coreAnalyticsApi);
      Preconditions.checkNotNull(coreConfigApi);
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(corePerformanceApi);
      Preconditions.checkNotNull(oggOpusApi);
      Preconditions.checkNotNull(threadingRxApi);
      return new DaggerAudioComponent(coreAnalyticsApi, coreConfigApi, coreLoggingApi, corePerformanceApi, oggOpusApi, threadingRxApi);
    }
  }

  /**
   * Each nested adapter provider keeps one outside API and asks it for its object on every get(),
   * with no caching of its own. Checking the result with checkNotNullFromComponent turns a null
   * returned by the outside API into a NullPointerException at the point of use.
   */
  private static final class PerformanceMetricReporterProvider implements Provider<PerformanceMetricReporter> {
    private final CorePerformanceApi corePerformanceApi;

    PerformanceMetricReporterProvider(CorePerformanceApi corePerformanceApi) {
      this.corePerformanceApi = corePerformanceApi;
    }

    @Override
    public PerformanceMetricReporter get() {
      return Preconditions.checkNotNullFromComponent(corePerformanceApi.getPerformanceMetricReporter());
    }
  }

  /**
   * The Ogg Opus decoder factory is fetched from OggOpusApi only when the cached Opus decoder
   * factory is first built, since that is its single consumer here.
   */
  private static final class OggOpusDecoderFactoryProvider implements Provider<OggOpusDecoderFactory> {
    private final OggOpusApi oggOpusApi;

    OggOpusDecoderFactoryProvider(OggOpusApi oggOpusApi) {
      this.oggOpusApi = oggOpusApi;
    }

    @Override
    public OggOpusDecoderFactory get() {
      return Preconditions.checkNotNullFromComponent(oggOpusApi.getOggOpusDecoderFactory());
    }
  }

  /**
   * Both the TTS engine flag and the player feature flag pull the manager through this adapter,
   * each once, when its own cached provider is first read.
   */
  private static final class FeatureFlagManagerProvider implements Provider<FeatureFlagManager> {
    private final CoreConfigApi coreConfigApi;

    FeatureFlagManagerProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public FeatureFlagManager get() {
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager());
    }
  }

  /**
   * The player model and the recorder factory each receive the logger factory through this
   * adapter, so two separate fetches from the logging API can happen.
   */
  private static final class LoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    LoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }

  /**
   * Scheduler lookups go to the threading API on each call. The player model and the recorder
   * factory each trigger one call when they are first built.
   */
  private static final class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final ThreadingRxApi threadingRxApi;

    RxSchedulersProvider(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = threadingRxApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers());
    }
  }

  /**
   * Analytics is read only by the cached audio analytics provider, so this adapter is normally
   * called once per component.
   */
  private static final class AnalyticsProvider implements Provider<Analytics> {
    private final CoreAnalyticsApi coreAnalyticsApi;

    AnalyticsProvider(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = coreAnalyticsApi;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(coreAnalyticsApi.getAnalytics());
    }
  }
}
