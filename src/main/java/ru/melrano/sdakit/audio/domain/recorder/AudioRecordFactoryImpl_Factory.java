/*
 * Creates AudioRecordFactoryImpl, which takes no dependencies, so create always returns one shared
 * factory held in a lazily loaded holder class, while get still builds a new
 * AudioRecordFactoryImpl on each call.
 */
package ru.melrano.sdakit.audio.domain.recorder;

import dagger.internal.Factory;

public final class AudioRecordFactoryImpl_Factory implements Factory<AudioRecordFactoryImpl> {
  @Override
  public AudioRecordFactoryImpl get() {
    return newInstance();
  }

  public static AudioRecordFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioRecordFactoryImpl newInstance() {
    return new AudioRecordFactoryImpl();
  }

  private static final class InstanceHolder {
    private static final AudioRecordFactoryImpl_Factory INSTANCE = new AudioRecordFactoryImpl_Factory();
  }
}
