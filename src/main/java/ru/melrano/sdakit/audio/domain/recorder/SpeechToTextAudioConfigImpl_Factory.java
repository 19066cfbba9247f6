/*
 * Creates SpeechToTextAudioConfigImpl with no dependencies; create always returns the single
 * factory kept in a lazily loaded holder class, and get or newInstance build a fresh
 * SpeechToTextAudioConfigImpl each time they run.
 */
package ru.melrano.sdakit.audio.domain.recorder;

import dagger.internal.Factory;

public final class SpeechToTextAudioConfigImpl_Factory implements Factory<SpeechToTextAudioConfigImpl> {
  @Override
  public SpeechToTextAudioConfigImpl get() {
    return newInstance();
  }

  public static SpeechToTextAudioConfigImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpeechToTextAudioConfigImpl newInstance() {
    return new SpeechToTextAudioConfigImpl();
  }

  private static final class InstanceHolder {
    private static final SpeechToTextAudioConfigImpl_Factory INSTANCE = new SpeechToTextAudioConfigImpl_Factory();
  }
}
