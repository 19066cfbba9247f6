/*
 * Constructs AnalyticsImpl for injection from providers of CoreAnalytics, PlatformClock,
 * UUIDProvider and BuildConfigWrapper. get resolves three of them and builds a new AnalyticsImpl
 * on every call. newInstance lets a caller build one directly from ready values.
 */
package ru.melrano.sdakit.core.analytics.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class AnalyticsImpl_Factory implements Factory<AnalyticsImpl> {
  private final Provider<CoreAnalytics> coreAnalyticsProvider;

  private final Provider<PlatformClock> platformClockProvider;

  private final Provider<UUIDProvider> uuidProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  public AnalyticsImpl_Factory(
      Provider<CoreAnalytics> coreAnalyticsProvider,
      Provider<PlatformClock> platformClockProvider,
      Provider<UUIDProvider> uuidProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.platformClockProvider = platformClockProvider;
    this.uuidProvider = uuidProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
  }

  @Override
  public AnalyticsImpl get() {
    // The clock provider is forwarded unresolved, so AnalyticsImpl receives the Provider itself
    // and any clock lookup happens inside it, not here.
    return newInstance(coreAnalyticsProvider.get(), platformClockProvider, uuidProvider.get(), buildConfigWrapperProvider.get());
  }

  public static AnalyticsImpl_Factory create(
      Provider<CoreAnalytics> coreAnalyticsProvider,
      Provider<PlatformClock> platformClockProvider,
      Provider<UUIDProvider> uuidProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider) {
    return new AnalyticsImpl_Factory(coreAnalyticsProvider, platformClockProvider, uuidProvider, buildConfigWrapperProvider);
  }

  /**
   * Unlike get, this takes the three resolved values plus the clock Provider, in the exact
   * argument order of the AnalyticsImpl constructor.
   */
  public static AnalyticsImpl newInstance(CoreAnalytics coreAnalytics,
      Provider<PlatformClock> platformClock, UUIDProvider uuidProvider,
      BuildConfigWrapper buildConfigWrapper) {
    return new AnalyticsImpl(coreAnalytics, platformClock, uuidProvider, buildConfigWrapper);
  }
}
