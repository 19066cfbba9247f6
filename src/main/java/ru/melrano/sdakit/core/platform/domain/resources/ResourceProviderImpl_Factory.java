package ru.melrano.sdakit.core.platform.domain.resources;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  private final Provider<Context> appContextProvider;

  public ResourceProviderImpl_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ResourceProviderImpl get() {
    return newInstance(appContextProvider.get());
  }

  public static ResourceProviderImpl_Factory create(Provider<Context> appContextProvider) {
    return new ResourceProviderImpl_Factory(appContextProvider);
  }

  public static ResourceProviderImpl newInstance(Context appContext) {
    return new ResourceProviderImpl(appContext);
  }
}
