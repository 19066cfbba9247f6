/*
 * Supplies CoroutineDispatchers from the singleton ThreadingCoroutineModule; with no dependencies,
 * create returns a single shared factory kept in a lazily loaded holder class.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;

public final class ThreadingCoroutineModule_CrtDispatchersFactory implements Factory<CoroutineDispatchers> {
  @Override
  public CoroutineDispatchers get() {
    return crtDispatchers();
  }

  public static ThreadingCoroutineModule_CrtDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatchers crtDispatchers() {
    // Each call asks the module again; caching comes from the DoubleCheck wrapper in the
    // component, and a null result throws.
    return Preconditions.checkNotNullFromProvides(ThreadingCoroutineModule.INSTANCE.crtDispatchers());
  }

  private static final class InstanceHolder {
    private static final ThreadingCoroutineModule_CrtDispatchersFactory INSTANCE = new ThreadingCoroutineModule_CrtDispatchersFactory();
  }
}
