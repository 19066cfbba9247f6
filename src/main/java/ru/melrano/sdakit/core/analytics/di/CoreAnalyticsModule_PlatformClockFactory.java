/*
 * Supplies the PlatformClock from the module singleton and fails with a NullPointerException if
 * the module returns null.
 */
package ru.melrano.sdakit.core.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class CoreAnalyticsModule_PlatformClockFactory implements Factory<PlatformClock> {
  @Override
  public PlatformClock get() {
    return platformClock();
  }

  public static CoreAnalyticsModule_PlatformClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlatformClock platformClock() {
    return Preconditions.checkNotNullFromProvides(CoreAnalyticsModule.INSTANCE.platformClock());
  }

  /**
   * The holder class is loaded only on the first create call, so the one shared factory instance
   * is built lazily.
   */
  private static final class InstanceHolder {
    private static final CoreAnalyticsModule_PlatformClockFactory INSTANCE = new CoreAnalyticsModule_PlatformClockFactory();
  }
}
