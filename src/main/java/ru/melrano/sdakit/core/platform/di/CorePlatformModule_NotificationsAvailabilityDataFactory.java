/*
 * Builds NotificationsAvailabilityData from a NotificationManagerFacade through the module's
 * notificationsAvailabilityData method. get() asks the facade provider first, so any sharing that
 * provider does carries over. In DaggerCorePlatformComponent the provider passed in is the
 * memoized facade provider, so the availability data and getNotificationManagerFacade() work from
 * the same facade.
 */
package ru.melrano.sdakit.core.platform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade;
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData;

public final class CorePlatformModule_NotificationsAvailabilityDataFactory implements Factory<NotificationsAvailabilityData> {
  private final Provider<NotificationManagerFacade> notificationManagerFacadeProvider;

  public CorePlatformModule_NotificationsAvailabilityDataFactory(
      Provider<NotificationManagerFacade> notificationManagerFacadeProvider) {
    this.notificationManagerFacadeProvider = notificationManagerFacadeProvider;
  }

  @Override
  public NotificationsAvailabilityData get() {
    // No caching here: each get() calls the module again unless the caller wraps this factory.
    return notificationsAvailabilityData(notificationManagerFacadeProvider.get());
  }

  public static CorePlatformModule_NotificationsAvailabilityDataFactory create(
      Provider<NotificationManagerFacade> notificationManagerFacadeProvider) {
    return new CorePlatformModule_NotificationsAvailabilityDataFactory(notificationManagerFacadeProvider);
  }

  public static NotificationsAvailabilityData notificationsAvailabilityData(
      NotificationManagerFacade notificationManagerFacade) {
    // A null from the module surfaces as NullPointerException rather than a null binding.
    return Preconditions.checkNotNullFromProvides(CorePlatformModule.INSTANCE.notificationsAvailabilityData(notificationManagerFacade));
  }
}
