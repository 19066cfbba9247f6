/*
 * Builds a UUIDProvider from an override UUIDProvider and a UUIDStorage, each taken from its own
 * provider. How the two are combined is left to CoreConfigModule.Companion.uuidProvider. The
 * static uuidProvider method does the same work for callers that already hold both objects.
 */
package ru.melrano.sdakit.core.config.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.config.domain.UUIDStorage;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreConfigModule_Companion_UuidProviderFactory implements Factory<UUIDProvider> {
  private final Provider<UUIDProvider> overrideUUIDProvider;

  private final Provider<UUIDStorage> uuidStorageProvider;

  public CoreConfigModule_Companion_UuidProviderFactory(
      Provider<UUIDProvider> overrideUUIDProvider, Provider<UUIDStorage> uuidStorageProvider) {
    this.overrideUUIDProvider = overrideUUIDProvider;
    this.uuidStorageProvider = uuidStorageProvider;
  }

  @Override
  public UUIDProvider get() {
    // Java evaluates both arguments before the module call, so the storage is always obtained,
    // even when the module's result comes from the override.
    return uuidProvider(overrideUUIDProvider.get(), uuidStorageProvider.get());
  }

  public static CoreConfigModule_Companion_UuidProviderFactory create(
      Provider<UUIDProvider> overrideUUIDProvider, Provider<UUIDStorage> uuidStorageProvider) {
    return new CoreConfigModule_Companion_UuidProviderFactory(overrideUUIDProvider, uuidStorageProvider);
  }

  public static UUIDProvider uuidProvider(UUIDProvider overrideUUIDProvider,
      UUIDStorage uuidStorage) {
    // A null result from the module throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(CoreConfigModule.Companion.uuidProvider(overrideUUIDProvider, uuidStorage));
  }
}
