/*
 * Builds UUIDStorageImpl objects around a SharedPreferences taken from a provider. get() fetches
 * the preferences and then delegates to newInstance.
 */
package ru.melrano.sdakit.core.config.domain;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UUIDStorageImpl_Factory implements Factory<UUIDStorageImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public UUIDStorageImpl_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UUIDStorageImpl get() {
    // Each call fetches the preferences and makes a new storage object. When the preferences
    // provider is scoped, all these objects share one SharedPreferences.
    return newInstance(prefsProvider.get());
  }

  public static UUIDStorageImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new UUIDStorageImpl_Factory(prefsProvider);
  }

  // Callers that already hold preferences can use newInstance without a provider.
  public static UUIDStorageImpl newInstance(SharedPreferences prefs) {
    return new UUIDStorageImpl(prefs);
  }
}
