/*
 * Creates AssistantSchedulersImpl from an RxSchedulers dependency. get() reads the dependency from
 * the stored provider on every call and builds a fresh object, so any sharing comes from the
 * provider given to create; in DaggerThreadingRxComponent that provider is memoized. newInstance
 * takes the dependency directly instead.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistantSchedulersImpl_Factory implements Factory<AssistantSchedulersImpl> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AssistantSchedulersImpl_Factory(Provider<RxSchedulers> rxSchedulersProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public AssistantSchedulersImpl get() {
    return new AssistantSchedulersImpl(rxSchedulersProvider.get());
  }

  public static AssistantSchedulersImpl_Factory create(Provider<RxSchedulers> rxSchedulersProvider) {
    return new AssistantSchedulersImpl_Factory(rxSchedulersProvider);
  }

  public static AssistantSchedulersImpl newInstance(RxSchedulers rxSchedulers) {
    return new AssistantSchedulersImpl(rxSchedulers);
  }
}
