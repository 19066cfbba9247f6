/*
 * Builds a small object graph with no outside inputs: initialize wires one memoized RxSchedulers
 * provider into the factory for AssistantSchedulersImpl, and that factory is memoized too. Both
 * getters therefore return one lazily created instance per component. create() and Builder.build()
 * both end in the private constructor, which runs initialize before any getter can be reached.
 */
package ru.melrano.sdakit.base.core.threading.rx.di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulers;
import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulersImpl;
import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulersImpl_Factory;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulersImpl_Factory;

public final class DaggerThreadingRxComponent implements ThreadingRxComponent {
  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<AssistantSchedulersImpl> assistantSchedulersImplProvider;

  private Provider<AssistantSchedulers> assistantSchedulersProvider;

  private DaggerThreadingRxComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ThreadingRxComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // DoubleCheck keeps the first RxSchedulersImpl, so the same instance reaches getRxSchedulers
    // and every AssistantSchedulersImpl built below.
    this.rxSchedulersProvider =
        DoubleCheck.provider((Provider) RxSchedulersImpl_Factory.create());

    this.assistantSchedulersImplProvider =
        AssistantSchedulersImpl_Factory.create(rxSchedulersProvider);

    // The raw cast lets the implementation provider stand as a provider of the interface; wrapping
    // it makes getAssistantSchedulers return one AssistantSchedulersImpl per component.
    this.assistantSchedulersProvider =
        DoubleCheck.provider((Provider) assistantSchedulersImplProvider);
  }

  @Override
  public RxSchedulers getRxSchedulers() {
    return rxSchedulersProvider.get();
  }

  @Override
  public AssistantSchedulers getAssistantSchedulers() {
    return assistantSchedulersProvider.get();
  }

  /**
   * Holds no settings, so build() gives the same result as create().
   */
  public static final class Builder {
    private Builder() {}

    public ThreadingRxComponent build() {
      return new DaggerThreadingRxComponent();
    }
  }
}
