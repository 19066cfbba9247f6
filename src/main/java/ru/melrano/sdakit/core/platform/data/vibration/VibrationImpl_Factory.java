/*
 * Builds VibrationImpl from a Context that it pulls from the stored provider on each get().
 */
package ru.melrano.sdakit.core.platform.data.vibration;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibrationImpl_Factory implements Factory<VibrationImpl> {
  private final Provider<Context> contextProvider;

  public VibrationImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VibrationImpl get() {
    // No caching: every call reads the provider and constructs a fresh VibrationImpl.
    return newInstance(contextProvider.get());
  }

  /**
   * Unlike the no-argument factories, this one holds a provider, so create() returns a new factory
   * rather than a shared one.
   */
  public static VibrationImpl_Factory create(Provider<Context> contextProvider) {
    return new VibrationImpl_Factory(contextProvider);
  }

  public static VibrationImpl newInstance(Context context) {
    return new VibrationImpl(context);
  }
}
