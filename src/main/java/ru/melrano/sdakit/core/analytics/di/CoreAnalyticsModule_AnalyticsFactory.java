/*
 * Produces the Analytics object by pulling a CoreAnalytics, a UUIDProvider and a
 * BuildConfigWrapper from their providers and passing them to the module singleton's analytics
 * method, together with the clock provider itself. The static analytics method does the real work,
 * so get is only provider lookups followed by that call. create only wraps the four providers.
 */
package ru.melrano.sdakit.core.analytics.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics;
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class CoreAnalyticsModule_AnalyticsFactory implements Factory<Analytics> {
  private final Provider<CoreAnalytics> coreAnalyticsProvider;

  private final Provider<UUIDProvider> uuidProvider;

  private final Provider<PlatformClock> clockProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public CoreAnalyticsModule_AnalyticsFactory(
      Provider<CoreAnalytics> coreAnalyticsProvider,
      Provider<UUIDProvider> uuidProvider,
      Provider<PlatformClock> clockProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.uuidProvider = uuidProvider;
    this.clockProvider = clockProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public Analytics get() {
    // The clock is passed as a Provider rather than resolved, so the module decides when or
    // whether to fetch it. The other three values are resolved now, once per get.
    return analytics(coreAnalyticsProvider.get(), uuidProvider.get(), clockProvider, buildConfigWrapperProvider.get());
  }

  public static CoreAnalyticsModule_AnalyticsFactory create(
      Provider<CoreAnalytics> coreAnalyticsProvider,
      Provider<UUIDProvider> uuidProvider,
      Provider<PlatformClock> clockProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new CoreAnalyticsModule_AnalyticsFactory(coreAnalyticsProvider, uuidProvider, clockProvider, buildConfigWrapperProvider);
  }

  public static Analytics analytics(CoreAnalytics coreAnalytics, UUIDProvider uuidProvider,
      Provider<PlatformClock> clock, BuildConfigWrapper buildConfigWrapper) {
    // A null result from the module raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(CoreAnalyticsModule.INSTANCE.analytics(coreAnalytics, uuidProvider, clock, buildConfigWrapper));
  }
}
