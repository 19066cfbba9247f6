/*
 * Builds a PinningHostnameVerifier from a PinEntryProvider by calling
 * CoreNetworkModule.pinningHostnameVerifier. get() resolves the pin entries on each call and
 * passes them to the static method, which throws on a null result. In DaggerCoreNetworkComponent
 * this factory is given the same cached pin entry provider that the HTTP client provider receives.
 */
package ru.melrano.sdakit.core.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider;
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinningHostnameVerifier;

public final class CoreNetworkModule_PinningHostnameVerifierFactory implements Factory<PinningHostnameVerifier> {
  private final Provider<PinEntryProvider> pinEntryProvider;

  public CoreNetworkModule_PinningHostnameVerifierFactory(
      Provider<PinEntryProvider> pinEntryProvider) {
    this.pinEntryProvider = pinEntryProvider;
  }

  @Override
  public PinningHostnameVerifier get() {
    // The pin entries are looked up at this point, not when create runs.
    return pinningHostnameVerifier(pinEntryProvider.get());
  }

  public static CoreNetworkModule_PinningHostnameVerifierFactory create(
      Provider<PinEntryProvider> pinEntryProvider) {
    return new CoreNetworkModule_PinningHostnameVerifierFactory(pinEntryProvider);
  }

  public static PinningHostnameVerifier pinningHostnameVerifier(PinEntryProvider pinEntryProvider) {
    return Preconditions.checkNotNullFromProvides(CoreNetworkModule.INSTANCE.pinningHostnameVerifier(pinEntryProvider));
  }
}
