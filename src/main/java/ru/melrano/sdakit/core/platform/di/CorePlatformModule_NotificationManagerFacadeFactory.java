/*
 * Supplies a NotificationManagerFacade by fetching a Context from the stored provider and handing
 * it to the module's notificationManagerFacade method. get() repeats this on every call, so
 * sharing one facade depends on a wrapper such as DoubleCheck.
 */
package ru.melrano.sdakit.core.platform.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade;

public final class CorePlatformModule_NotificationManagerFacadeFactory implements Factory<NotificationManagerFacade> {
  private final Provider<Context> contextProvider;

  public CorePlatformModule_NotificationManagerFacadeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerFacade get() {
    return notificationManagerFacade(contextProvider.get());
  }

  public static CorePlatformModule_NotificationManagerFacadeFactory create(
      Provider<Context> contextProvider) {
    return new CorePlatformModule_NotificationManagerFacadeFactory(contextProvider);
  }

  public static NotificationManagerFacade notificationManagerFacade(Context context) {
    // A null result from the module raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(CorePlatformModule.INSTANCE.notificationManagerFacade(context));
  }
}
