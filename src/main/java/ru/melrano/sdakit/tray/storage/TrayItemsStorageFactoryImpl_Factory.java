/*
 * Creates TrayItemsStorageFactoryImpl objects from an Android Context supplied through a provider.
 * Each get() builds a new instance, and newInstance lets callers construct one directly from a
 * context they already hold.
 */
package ru.melrano.sdakit.tray.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrayItemsStorageFactoryImpl_Factory implements Factory<TrayItemsStorageFactoryImpl> {
  private final Provider<Context> contextProvider;

  public TrayItemsStorageFactoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrayItemsStorageFactoryImpl get() {
    // The Context is resolved anew on each call, and no instance is reused, so any sharing depends
    // on a caching wrapper such as DoubleCheck.
    return newInstance(contextProvider.get());
  }

  public static TrayItemsStorageFactoryImpl_Factory create(Provider<Context> contextProvider) {
    return new TrayItemsStorageFactoryImpl_Factory(contextProvider);
  }

  public static TrayItemsStorageFactoryImpl newInstance(Context context) {
    return new TrayItemsStorageFactoryImpl(context);
  }
}
