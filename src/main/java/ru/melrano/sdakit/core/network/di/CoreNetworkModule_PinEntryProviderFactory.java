/*
 * Hands out the PinEntryProvider from CoreNetworkModule through an input-free factory kept as one
 * instance in InstanceHolder. It is the root of the pinning chain: the hostname verifier and the
 * HTTP client provider both take its result.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider;

public final class CoreNetworkModule_PinEntryProviderFactory implements Factory<PinEntryProvider> {
  @Override
  public PinEntryProvider get() {
    return pinEntryProvider();
  }

  public static CoreNetworkModule_PinEntryProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinEntryProvider pinEntryProvider() {
    // Throws if the module returns null, so neither of those consumers gets a null
    // PinEntryProvider.
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.pinEntryProvider());
  }

  private static final class InstanceHolder {
    private static final CoreNetworkModule_PinEntryProviderFactory INSTANCE = new CoreNetworkModule_PinEntryProviderFactory();
  }
}
