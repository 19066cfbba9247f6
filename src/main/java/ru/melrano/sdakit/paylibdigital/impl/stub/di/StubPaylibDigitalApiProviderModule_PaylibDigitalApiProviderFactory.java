/*
 * Supplies the ApiProvider bound by StubPaylibDigitalApiProviderModule. It asks the module's
 * single INSTANCE on every get() and rejects a null result.
 */
package ru.melrano.sdakit.paylibdigital.impl.stub.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class StubPaylibDigitalApiProviderModule_PaylibDigitalApiProviderFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return paylibDigitalApiProvider();
  }

  public static StubPaylibDigitalApiProviderModule_PaylibDigitalApiProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider paylibDigitalApiProvider() {
    return Preconditions.checkNotNullFromProvides(StubPaylibDigitalApiProviderModule.INSTANCE.paylibDigitalApiProvider());
  }

  /**
   * Holder idiom: the JVM initializes this class once, on the first create() call, so every caller
   * shares one factory that holds no state.
   */
  private static final class InstanceHolder {
    private static final StubPaylibDigitalApiProviderModule_PaylibDigitalApiProviderFactory INSTANCE = new StubPaylibDigitalApiProviderModule_PaylibDigitalApiProviderFactory();
  }
}
