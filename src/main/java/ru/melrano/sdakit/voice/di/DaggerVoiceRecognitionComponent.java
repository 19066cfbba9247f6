package ru.melrano.sdakit.voice.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.voice.MusicRecognizer;
import ru.melrano.sdakit.voice.VoiceRecognizer;
import ru.melrano.sdakit.vps.client.di.VpsClientApi;

/**
 * The voice recognition component, in the form Dagger writes: one speech and one music recognizer
 * per component, over the VPS client it is given.
 */
public final class DaggerVoiceRecognitionComponent implements VoiceRecognitionComponent {
  private final Provider<VoiceRecognizer> voiceRecognizerProvider;

  private final Provider<MusicRecognizer> musicRecognizerProvider;

  private DaggerVoiceRecognitionComponent(final AudioApi audioApi,
      final CoreLoggingApi coreLoggingApi, final CorePlatformApi corePlatformApi,
      final VpsClientApi vpsClientApi) {
    this.voiceRecognizerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VoiceRecognitionModule.INSTANCE.voiceRecognizer(
            Preconditions.checkNotNullFromComponent(vpsClientApi.getVpsClientFactory()),
            Preconditions.checkNotNullFromComponent(vpsClientApi.getVpsTokenWatcher()),
            Preconditions.checkNotNullFromComponent(audioApi.getAudioRecorderFactory()),
            Preconditions.checkNotNullFromComponent(corePlatformApi.getPermissionsFactory()),
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
    this.musicRecognizerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VoiceRecognitionModule.INSTANCE.musicRecognizer(
            Preconditions.checkNotNullFromComponent(vpsClientApi.getVpsClientFactory()),
            Preconditions.checkNotNullFromComponent(vpsClientApi.getVpsTokenWatcher()),
            Preconditions.checkNotNullFromComponent(audioApi.getAudioRecorderFactory()),
            Preconditions.checkNotNullFromComponent(corePlatformApi.getPermissionsFactory()),
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public VoiceRecognizer getVoiceRecognizer() {
    return voiceRecognizerProvider.get();
  }

  @Override
  public MusicRecognizer getMusicRecognizer() {
    return musicRecognizerProvider.get();
  }

  public static final class Builder {
    private AudioApi audioApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private VpsClientApi vpsClientApi;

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

    public Builder vpsClientApi(VpsClientApi vpsClientApi) {
      this.vpsClientApi = Preconditions.checkNotNull(vpsClientApi);
      return this;
    }

    public VoiceRecognitionComponent build() {
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(vpsClientApi, VpsClientApi.class);
      return new DaggerVoiceRecognitionComponent(audioApi, coreLoggingApi, corePlatformApi, vpsClientApi);
    }
  }
}
