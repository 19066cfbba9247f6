/*
 * Exposes the ApiProvider returned by a ThreadingCoroutineApiProviderModule instance; get calls
 * the module's threadingCoroutineApi method on every request, with no caching.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory implements Factory<ApiProvider> {
  /**
   * The module instance passed in at creation; the factory holds no other state.
   */
  private final ThreadingCoroutineApiProviderModule module;

  public ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory(
      ThreadingCoroutineApiProviderModule module) {
    this.module = module;
  }

  @Override
  public ApiProvider get() {
    return threadingCoroutineApi(module);
  }

  public static ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory create(
      ThreadingCoroutineApiProviderModule module) {
    return new ThreadingCoroutineApiProviderModule_ThreadingCoroutineApiFactory(module);
  }

  public static ApiProvider threadingCoroutineApi(ThreadingCoroutineApiProviderModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // never reaches the dependency graph.
    return Preconditions.checkNotNullFromProvides(instance.threadingCoroutineApi());
  }
}
