package ru.melrano.sdakit.music.recognition.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.music.recognition.config.MusicRecognitionFeatureFlag;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMusicRecognitionComponent implements MusicRecognitionComponent {
  private Provider<MusicRecognitionFeatureFlag> musicRecognitionFeatureFlagProvider;

  private DaggerMusicRecognitionComponent(CoreConfigApi coreConfigApiParam) {
    this.musicRecognitionFeatureFlagProvider = DoubleCheck.provider(
        (Provider<MusicRecognitionFeatureFlag>) () -> Preconditions.checkNotNullFromProvides(
            MusicRecognitionModule.INSTANCE.musicRecognitionFeatureFlag(
                Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MusicRecognitionFeatureFlag getMusicRecognitionFeatureFlag() {
    return musicRecognitionFeatureFlagProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public MusicRecognitionComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      return new DaggerMusicRecognitionComponent(coreConfigApi);
    }
  }
}
