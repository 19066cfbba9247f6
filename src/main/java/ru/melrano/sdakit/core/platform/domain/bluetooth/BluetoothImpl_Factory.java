/*
 * Dagger factory with no dependencies that creates a new BluetoothImpl on every get().
 */
package ru.melrano.sdakit.core.platform.domain.bluetooth;

import dagger.internal.Factory;

public final class BluetoothImpl_Factory implements Factory<BluetoothImpl> {
  @Override
  public BluetoothImpl get() {
    return newInstance();
  }

  public static BluetoothImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothImpl newInstance() {
    return new BluetoothImpl();
  }

  /**
   * Loaded on first create(), giving one shared stateless factory.
   */
  private static final class InstanceHolder {
    private static final BluetoothImpl_Factory INSTANCE = new BluetoothImpl_Factory();
  }
}
