/*
 * Creates AndroidClock objects for injection. The factory is shared, but every get() or
 * newInstance() call builds a new clock with no arguments.
 */
package ru.melrano.sdakit.core.platform.data.clock;

import dagger.internal.Factory;

public final class AndroidClock_Factory implements Factory<AndroidClock> {
  @Override
  public AndroidClock get() {
    return newInstance();
  }

  public static AndroidClock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AndroidClock newInstance() {
    return new AndroidClock();
  }

  private static final class InstanceHolder {
    private static final AndroidClock_Factory INSTANCE = new AndroidClock_Factory();
  }
}
