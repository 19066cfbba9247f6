/*
 * Dagger factory for PermissionsFactoryImpl. It stores providers for the Context, PermissionsCache
 * and PermissionsRequestStateProvider; get() resolves all three at call time and forwards them
 * through newInstance.
 */
package ru.melrano.sdakit.core.platform.domain.permissions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionsFactoryImpl_Factory implements Factory<PermissionsFactoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionsCache> cacheProvider;

  private final Provider<PermissionsRequestStateProvider> permissionsRequestStateProvider;

  public PermissionsFactoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<PermissionsCache> cacheProvider,
      Provider<PermissionsRequestStateProvider> permissionsRequestStateProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.permissionsRequestStateProvider = permissionsRequestStateProvider;
  }

  @Override
  public PermissionsFactoryImpl get() {
    // Providers are read left to right on each call, so every get() yields a fresh
    // PermissionsFactoryImpl; whether the cache or state provider is shared depends on their
    // bindings.
    return newInstance(contextProvider.get(), cacheProvider.get(), permissionsRequestStateProvider.get());
  }

  public static PermissionsFactoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<PermissionsCache> cacheProvider,
      Provider<PermissionsRequestStateProvider> permissionsRequestStateProvider
  ) {
    return new PermissionsFactoryImpl_Factory(
        contextProvider, cacheProvider, permissionsRequestStateProvider
    );
  }

  public static PermissionsFactoryImpl newInstance(
      Context context,
      PermissionsCache cache,
      PermissionsRequestStateProvider permissionsRequestStateProvider
  ) {
    // Argument order must match the constructor: context, then cache, then the request state
    // provider.
    return new PermissionsFactoryImpl(context, cache, permissionsRequestStateProvider);
  }
}
