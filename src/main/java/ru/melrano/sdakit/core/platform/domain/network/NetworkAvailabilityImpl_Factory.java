/*
 * Dagger factory that resolves a Context from its provider on each get() and hands it to a new
 * NetworkAvailabilityImpl.
 */
package ru.melrano.sdakit.core.platform.domain.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkAvailabilityImpl_Factory implements Factory<NetworkAvailabilityImpl> {
  private final Provider<Context> contextProvider;

  public NetworkAvailabilityImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkAvailabilityImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkAvailabilityImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkAvailabilityImpl_Factory(contextProvider);
  }

  /**
   * Builds the instance directly from an already resolved Context, without going through the
   * provider.
   */
  public static NetworkAvailabilityImpl newInstance(Context context) {
    return new NetworkAvailabilityImpl(context);
  }
}
