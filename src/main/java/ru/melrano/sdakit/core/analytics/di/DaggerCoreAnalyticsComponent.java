/*
 * Wires the analytics object graph for one component instance. The Factory checks both inputs for
 * null and builds the component, whose initialize turns those inputs into providers and combines
 * them into the Analytics provider. CoreAnalytics comes from CoreAnalyticsDependencies, the UUID
 * provider and build-config wrapper come from CoreConfigApi, and the clock comes from the module.
 * getAnalytics is the only accessor and reads the cached provider.
 */
package ru.melrano.sdakit.core.analytics.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class DaggerCoreAnalyticsComponent implements CoreAnalyticsComponent {
  private Provider<CoreAnalytics> getCoreAnalyticsProvider;

  private Provider<UUIDProvider> getUuidProvider;

  private Provider<BuildConfigWrapper> getBuildConfigWrapperProvider;

  private Provider<PlatformClock> platformClockProvider;

  private Provider<Analytics> analyticsProvider;

  private DaggerCoreAnalyticsComponent(CoreAnalyticsDependencies coreAnalyticsDepsParam,
      CoreConfigApi coreConfigApiParam) {
    initialize(coreAnalyticsDepsParam, coreConfigApiParam);

  }

  public static CoreAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreAnalyticsDependencies coreAnalyticsDepsParam,
      final CoreConfigApi coreConfigApiParam) {
    this.getCoreAnalyticsProvider = new CoreAnalyticsProvider(coreAnalyticsDepsParam);
    this.getUuidProvider = new UuidProviderProvider(coreConfigApiParam);
    // DoubleCheck caches the first result, so the clock is created once per component and shared
    // by every later get.
    this.platformClockProvider = DoubleCheck.provider(CoreAnalyticsModule_PlatformClockFactory.create());
    this.getBuildConfigWrapperProvider = new BuildConfigWrapperProvider(coreConfigApiParam);
    // Order matters: create captures the provider references, so the four inputs must be assigned
    // before analyticsProvider is built, or the factory would hold nulls.
    this.analyticsProvider = DoubleCheck.provider(CoreAnalyticsModule_AnalyticsFactory.create(getCoreAnalyticsProvider, getUuidProvider, platformClockProvider, getBuildConfigWrapperProvider));
  }

  @Override
  public Analytics getAnalytics() {
    // Each call returns the same Analytics instance for this component, built on the first call.
    return analyticsProvider.get();
  }

  private static final class Factory implements CoreAnalyticsComponent.Factory {
    @Override
    public CoreAnalyticsComponent create(CoreAnalyticsDependencies coreAnalyticsDeps,
        CoreConfigApi coreConfigApi) {
      // Both arguments are checked here, so a missing dependency fails when the component is
      // created rather than on first use.
      Preconditions.checkNotNull(coreAnalyticsDeps);
      Preconditions.checkNotNull(coreConfigApi);
      return new DaggerCoreAnalyticsComponent(coreAnalyticsDeps, coreConfigApi);
    }
  }

  private static final class BuildConfigWrapperProvider implements Provider<BuildConfigWrapper> {
    private final CoreConfigApi coreConfigApi;

    BuildConfigWrapperProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public BuildConfigWrapper get() {
      // Each get asks CoreConfigApi again, and a null answer throws a NullPointerException.
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getBuildConfigWrapper());
    }
  }

  private static final class UuidProviderProvider implements Provider<UUIDProvider> {
    private final CoreConfigApi coreConfigApi;

    UuidProviderProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public UUIDProvider get() {
      // Follows the same lookup pattern as BuildConfigWrapperProvider, with the same null check.
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getUuidProvider());
    }
  }

  private static final class CoreAnalyticsProvider implements Provider<CoreAnalytics> {
    private final CoreAnalyticsDependencies coreAnalyticsDeps;

    CoreAnalyticsProvider(CoreAnalyticsDependencies coreAnalyticsDeps) {
      this.coreAnalyticsDeps = coreAnalyticsDeps;
    }

    @Override
    public CoreAnalytics get() {
      return coreAnalyticsDeps.getCoreAnalytics();
    }
  }
}
