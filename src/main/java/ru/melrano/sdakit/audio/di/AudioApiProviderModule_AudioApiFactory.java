/*
 * Dagger factory that supplies the ApiProvider by calling the audio module singleton on each get.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioApiProviderModule_AudioApiFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return audioApi();
  }

  public static ApiProvider audioApi() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AudioApiProviderModule.INSTANCE.audioApi());
  }

  public static AudioApiProviderModule_AudioApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // With this holder class, the shared factory instance is created on the first call to create and
  // reused after that.
  private static final class InstanceHolder {
    private static final AudioApiProviderModule_AudioApiFactory INSTANCE = new AudioApiProviderModule_AudioApiFactory();
  }
}
