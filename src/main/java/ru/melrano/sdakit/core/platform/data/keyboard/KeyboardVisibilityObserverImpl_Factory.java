/*
 * Supplies KeyboardVisibilityObserverImpl instances that need no dependencies; the factory itself
 * is one shared object kept in InstanceHolder.
 */
package ru.melrano.sdakit.core.platform.data.keyboard;

import dagger.internal.Factory;

public final class KeyboardVisibilityObserverImpl_Factory implements Factory<KeyboardVisibilityObserverImpl> {
  @Override
  public KeyboardVisibilityObserverImpl get() {
    return newInstance();
  }

  public static KeyboardVisibilityObserverImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardVisibilityObserverImpl newInstance() {
    // Builds a new observer per call. The factory keeps no state, so a caller that wants one
    // shared observer must keep it.
    return new KeyboardVisibilityObserverImpl();
  }

  private static final class InstanceHolder {
    private static final KeyboardVisibilityObserverImpl_Factory INSTANCE = new KeyboardVisibilityObserverImpl_Factory();
  }
}
