/*
 * Supplies HostFragmentFactoryImpl objects through a factory that needs no inputs, so one shared
 * factory instance in InstanceHolder serves every caller of create.
 */
package ru.melrano.sdakit.core.navigation.presentation;

import dagger.internal.Factory;

public final class HostFragmentFactoryImpl_Factory implements Factory<HostFragmentFactoryImpl> {
  @Override
  public HostFragmentFactoryImpl get() {
    return newInstance();
  }

  public static HostFragmentFactoryImpl_Factory create() {
    // InstanceHolder is loaded on first use, so the shared factory is built once without explicit
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static HostFragmentFactoryImpl newInstance() {
    return new HostFragmentFactoryImpl();
  }

  private static final class InstanceHolder {
    private static final HostFragmentFactoryImpl_Factory INSTANCE = new HostFragmentFactoryImpl_Factory();
  }
}
