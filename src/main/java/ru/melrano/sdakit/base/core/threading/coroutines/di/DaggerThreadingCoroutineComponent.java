/*
 * Assembles a threading component that hands out a CoroutineDispatchers object and a global
 * CoroutineScope. initialize wraps both factories in DoubleCheck, so each value is created once
 * per component instance on first request and then reused, and the scope is built from the same
 * cached dispatchers. The Builder holds no state: its module setter only null-checks the argument
 * and then drops it, so builder().build() and create() give equivalent components.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class DaggerThreadingCoroutineComponent implements ThreadingCoroutineComponent {
  private final DaggerThreadingCoroutineComponent threadingCoroutineComponent = this;

  private Provider<CoroutineDispatchers> crtDispatchersProvider;

  private Provider<CoroutineScope> globalCoroutineScopeProvider;

  private DaggerThreadingCoroutineComponent() {

    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ThreadingCoroutineComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.crtDispatchersProvider = DoubleCheck.provider(ThreadingCoroutineModule_CrtDispatchersFactory.create());
    // Must run after the dispatchers provider is assigned, because the scope factory captures that
    // provider; in the other order it would receive null.
    this.globalCoroutineScopeProvider = DoubleCheck.provider(ThreadingCoroutineModule_GlobalCoroutineScopeFactory.create(crtDispatchersProvider));
  }

  @Override
  public CoroutineDispatchers getCoroutineDispatchers() {
    return crtDispatchersProvider.get();
  }

  @Override
  public CoroutineScope getGlobalCoroutineScope() {
    return globalCoroutineScopeProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }

    public ThreadingCoroutineComponent build() {
      return new DaggerThreadingCoroutineComponent();
    }

    @Deprecated
    public Builder threadingCoroutineModule(ThreadingCoroutineModule threadingCoroutineModule) {
      Preconditions.checkNotNull(threadingCoroutineModule);
      return this;
    }
  }
}
