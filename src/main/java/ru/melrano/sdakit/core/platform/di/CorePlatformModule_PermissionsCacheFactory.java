/*
 * Produces a PermissionsCache from a Context through the module's permissionsCache method,
 * resolving the Context each time get() runs.
 */
package ru.melrano.sdakit.core.platform.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCache;

public final class CorePlatformModule_PermissionsCacheFactory implements Factory<PermissionsCache> {
  private final Provider<Context> contextProvider;

  public CorePlatformModule_PermissionsCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionsCache get() {
    return permissionsCache(contextProvider.get());
  }

  public static CorePlatformModule_PermissionsCacheFactory create(Provider<Context> contextProvider) {
    return new CorePlatformModule_PermissionsCacheFactory(contextProvider);
  }

  /**
   * Static entry used by get(); a caller that already holds a Context can call it directly, and a
   * null from the module surfaces as NullPointerException.
   */
  public static PermissionsCache permissionsCache(Context context) {
    return Preconditions.checkNotNullFromProvides(CorePlatformModule.INSTANCE.permissionsCache(context));
  }
}
