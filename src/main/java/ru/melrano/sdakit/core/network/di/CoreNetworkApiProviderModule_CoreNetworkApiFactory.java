/*
 * Hands out the ApiProvider made by the CoreNetworkApiProviderModule singleton, using an
 * input-free factory whose single instance lives in InstanceHolder.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

public final class CoreNetworkApiProviderModule_CoreNetworkApiFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return coreNetworkApi();
  }

  public static CoreNetworkApiProviderModule_CoreNetworkApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider coreNetworkApi() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // ApiProvider.
    return Preconditions.checkNotNullFromProvides(CoreNetworkApiProviderModule.INSTANCE.coreNetworkApi());
  }

  private static final class InstanceHolder {
    private static final CoreNetworkApiProviderModule_CoreNetworkApiFactory INSTANCE = new CoreNetworkApiProviderModule_CoreNetworkApiFactory();
  }
}
