/*
 * Produces VolumeSourceImpl from a Context supplied by the provider given to create() or to the
 * constructor.
 */
package ru.melrano.sdakit.core.platform.data.volume;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VolumeSourceImpl_Factory implements Factory<VolumeSourceImpl> {
  private final Provider<Context> contextProvider;

  public VolumeSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VolumeSourceImpl get() {
    // The Context is fetched anew on each call and the result is never stored, so two calls yield
    // two separate sources.
    return newInstance(contextProvider.get());
  }

  public static VolumeSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new VolumeSourceImpl_Factory(contextProvider);
  }

  public static VolumeSourceImpl newInstance(Context context) {
    return new VolumeSourceImpl(context);
  }
}
