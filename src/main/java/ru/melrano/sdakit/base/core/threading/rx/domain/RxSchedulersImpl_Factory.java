/*
 * Supplies new RxSchedulersImpl objects. The factory holds no state, so create() returns one
 * shared factory from InstanceHolder, while get() and newInstance build a new object on each call.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain;

import dagger.internal.Factory;

public final class RxSchedulersImpl_Factory implements Factory<RxSchedulersImpl> {
  @Override
  public RxSchedulersImpl get() {
    return new RxSchedulersImpl();
  }

  public static RxSchedulersImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxSchedulersImpl newInstance() {
    return new RxSchedulersImpl();
  }

  /**
   * The nested holder delays creating INSTANCE until create() first touches it, relying on JVM
   * class initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final RxSchedulersImpl_Factory INSTANCE = new RxSchedulersImpl_Factory();
  }
}
