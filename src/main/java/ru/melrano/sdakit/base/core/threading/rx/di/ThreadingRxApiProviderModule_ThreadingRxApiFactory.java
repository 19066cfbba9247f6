/*
 * Adapts ThreadingRxApiProviderModule.threadingRxApi to Dagger's Factory interface. Each get()
 * calls the module method anew, with no caching, and rejects a null result. The static
 * threadingRxApi does the same for a given module instance without building a factory.
 */
package ru.melrano.sdakit.base.core.threading.rx.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class ThreadingRxApiProviderModule_ThreadingRxApiFactory implements Factory<ApiProvider> {
  private final ThreadingRxApiProviderModule module;

  public ThreadingRxApiProviderModule_ThreadingRxApiFactory(ThreadingRxApiProviderModule module) {
    this.module = module;
  }

  @Override
  public ApiProvider get() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.threadingRxApi());
  }

  public static ThreadingRxApiProviderModule_ThreadingRxApiFactory create(
      ThreadingRxApiProviderModule module) {
    return new ThreadingRxApiProviderModule_ThreadingRxApiFactory(module);
  }

  public static ApiProvider threadingRxApi(ThreadingRxApiProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.threadingRxApi());
  }
}
