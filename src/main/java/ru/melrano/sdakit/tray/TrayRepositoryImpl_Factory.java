/*
 * Dagger factory that builds TrayRepositoryImpl from providers of its three dependencies. create
 * wraps the providers, get pulls a value from each one and hands them to newInstance, and
 * newInstance calls the constructor directly. Each get call constructs a new repository, so any
 * reuse across calls depends on how the enclosing component wraps this factory.
 */
package ru.melrano.sdakit.tray;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;
import ru.melrano.sdakit.tray.config.TrayFeatureFlag;

public final class TrayRepositoryImpl_Factory implements Factory<TrayRepositoryImpl> {
  /**
   * Providers are stored unresolved and are queried only inside get, so dependencies are looked up
   * at each request rather than when the factory is built.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<TrayFeatureFlag> trayFeatureFlagProvider;

  private final Provider<PlatformClock> clockProvider;

  public TrayRepositoryImpl_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<TrayFeatureFlag> trayFeatureFlagProvider, Provider<PlatformClock> clockProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.trayFeatureFlagProvider = trayFeatureFlagProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TrayRepositoryImpl get() {
    return newInstance(coroutineDispatchersProvider.get(), trayFeatureFlagProvider.get(), clockProvider.get());
  }

  public static TrayRepositoryImpl_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<TrayFeatureFlag> trayFeatureFlagProvider, Provider<PlatformClock> clockProvider) {
    return new TrayRepositoryImpl_Factory(coroutineDispatchersProvider, trayFeatureFlagProvider, clockProvider);
  }

  /**
   * Bypasses the providers, for a caller that already holds the three dependency instances.
   */
  public static TrayRepositoryImpl newInstance(CoroutineDispatchers coroutineDispatchers,
      TrayFeatureFlag trayFeatureFlag, PlatformClock clock) {
    return new TrayRepositoryImpl(coroutineDispatchers, trayFeatureFlag, clock);
  }
}
