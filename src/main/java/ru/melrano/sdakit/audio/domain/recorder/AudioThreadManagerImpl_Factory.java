/*
 * Creates AudioThreadManagerImpl, which needs no dependencies, so create always hands back one
 * shared factory from a lazily loaded holder class, while get builds a new AudioThreadManagerImpl
 * on every call.
 */
package ru.melrano.sdakit.audio.domain.recorder;

import dagger.internal.Factory;

public final class AudioThreadManagerImpl_Factory implements Factory<AudioThreadManagerImpl> {
  @Override
  public AudioThreadManagerImpl get() {
    return newInstance();
  }

  public static AudioThreadManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioThreadManagerImpl newInstance() {
    return new AudioThreadManagerImpl();
  }

  private static final class InstanceHolder {
    private static final AudioThreadManagerImpl_Factory INSTANCE = new AudioThreadManagerImpl_Factory();
  }
}
