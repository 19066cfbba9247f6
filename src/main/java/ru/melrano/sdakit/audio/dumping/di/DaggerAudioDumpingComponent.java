package ru.melrano.sdakit.audio.dumping.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.audio.dumping.domain.AudioDumpFeatureFlag;
import ru.melrano.sdakit.audio.dumping.domain.AudioDumpRecorder;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;

/**
 * The audio dumping component, in the form Dagger writes.
 */
public final class DaggerAudioDumpingComponent implements AudioDumpingComponent {
  private final Provider<AudioDumpFeatureFlag> audioDumpFeatureFlagProvider;

  private final Provider<AudioDumpRecorder> audioDumpRecorderProvider;

  private DaggerAudioDumpingComponent(final CoreConfigApi coreConfigApi) {
    this.audioDumpFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        AudioDumpingDomainModule.INSTANCE.audioDumpFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager()))));
    this.audioDumpRecorderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        AudioDumpingRecorderModule.INSTANCE.audioDumpRecorder()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AudioDumpFeatureFlag getAudioDumpFeatureFlag() {
    return audioDumpFeatureFlagProvider.get();
  }

  @Override
  public AudioDumpRecorder getAudioDumpRecorder() {
    return audioDumpRecorderProvider.get();
  }

  public static final class Builder {
    private AudioApi audioApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private Builder() {
    }

    public Builder audioApi(AudioApi audioApi) {
      this.audioApi = Preconditions.checkNotNull(audioApi);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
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

    public AudioDumpingComponent build() {
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      return new DaggerAudioDumpingComponent(coreConfigApi);
    }
  }
}
