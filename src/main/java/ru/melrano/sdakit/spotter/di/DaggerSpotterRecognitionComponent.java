package ru.melrano.sdakit.spotter.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer;

/**
 * The spotter recognition component, in the form Dagger writes: one recognizer per component.
 */
public final class DaggerSpotterRecognitionComponent implements SpotterRecognitionComponent {
  private Provider<SpotterRecognizer> spotterRecognizerProvider;

  private DaggerSpotterRecognitionComponent(final AudioApi audioApi,
      final CoreLoggingApi coreLoggingApi, final SpotterApi spotterApi,
      final ThreadingCoroutineApi threadingCoroutineApi) {
    this.spotterRecognizerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SpotterRecognitionModule.INSTANCE.spotterRecognizer(
            Preconditions.checkNotNullFromComponent(spotterApi.getSpotterModelFactory()),
            Preconditions.checkNotNullFromComponent(spotterApi.getSpotterFeatureFlag()),
            Preconditions.checkNotNullFromComponent(audioApi.getAudioRecorderFactory()),
            Preconditions.checkNotNullFromComponent(threadingCoroutineApi.getGlobalCoroutineScope()),
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SpotterRecognizer getSpotterRecognizer() {
    return spotterRecognizerProvider.get();
  }

  public static final class Builder {
    private AudioApi audioApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private SpotterApi spotterApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder audioApi(AudioApi audioApi) {
      this.audioApi = Preconditions.checkNotNull(audioApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder spotterApi(SpotterApi spotterApi) {
      this.spotterApi = Preconditions.checkNotNull(spotterApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public SpotterRecognitionComponent build() {
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(spotterApi, SpotterApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerSpotterRecognitionComponent(audioApi, coreLoggingApi, spotterApi, threadingCoroutineApi);
    }
  }
}
