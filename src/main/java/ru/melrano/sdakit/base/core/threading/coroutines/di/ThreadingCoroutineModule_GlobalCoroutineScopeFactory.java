/*
 * Produces a CoroutineScope by passing CoroutineDispatchers from a provider into the
 * globalCoroutineScope method of the ThreadingCoroutineModule singleton. The dispatchers provider
 * is read on each get, so how long the scope lives and who shares it depend on that provider and
 * on any caching wrapper placed around this factory.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;

public final class ThreadingCoroutineModule_GlobalCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  public ThreadingCoroutineModule_GlobalCoroutineScopeFactory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return globalCoroutineScope(coroutineDispatchersProvider.get());
  }

  public static ThreadingCoroutineModule_GlobalCoroutineScopeFactory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new ThreadingCoroutineModule_GlobalCoroutineScopeFactory(coroutineDispatchersProvider);
  }

  /**
   * A null scope from the module fails with a NullPointerException instead of being returned.
   */
  public static CoroutineScope globalCoroutineScope(CoroutineDispatchers uiDispatchers) {
    return Preconditions.checkNotNullFromProvides(ThreadingCoroutineModule.INSTANCE.globalCoroutineScope(uiDispatchers));
  }
}
