/*
 * Dagger factory for the AudioTrackFactory, which has no dependencies. One shared factory instance
 * is handed out, and each get calls the player module singleton again.
 */
package ru.melrano.sdakit.audio.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.audio.domain.player.AudioTrackFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioPlayerModule_AudioTrackFactoryFactory implements Factory<AudioTrackFactory> {
  @Override
  public AudioTrackFactory get() {
    return audioTrackFactory();
  }

  public static AudioPlayerModule_AudioTrackFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioTrackFactory audioTrackFactory() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AudioPlayerModule.INSTANCE.audioTrackFactory());
  }

  // With this holder class, the shared instance is created on the first call to create and reused
  // after that.
  private static final class InstanceHolder {
    private static final AudioPlayerModule_AudioTrackFactoryFactory INSTANCE = new AudioPlayerModule_AudioTrackFactoryFactory();
  }
}
