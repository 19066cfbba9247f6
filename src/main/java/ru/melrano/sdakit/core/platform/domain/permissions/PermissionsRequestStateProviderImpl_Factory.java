/*
 * Dagger factory with no dependencies that builds a new PermissionsRequestStateProviderImpl on
 * each get().
 */
package ru.melrano.sdakit.core.platform.domain.permissions;

import dagger.internal.Factory;

public final class PermissionsRequestStateProviderImpl_Factory implements Factory<PermissionsRequestStateProviderImpl> {
  @Override
  public PermissionsRequestStateProviderImpl get() {
    return newInstance();
  }

  public static PermissionsRequestStateProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PermissionsRequestStateProviderImpl newInstance() {
    return new PermissionsRequestStateProviderImpl();
  }

  /**
   * Initialised lazily on first create(), so every create() returns the same factory; only the
   * products are new per get().
   */
  private static final class InstanceHolder {
    private static final PermissionsRequestStateProviderImpl_Factory INSTANCE = new PermissionsRequestStateProviderImpl_Factory();
  }
}
