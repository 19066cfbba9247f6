package ru.melrano.sdakit.earcons.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.earcons.domain.EarconEventBus;
import ru.melrano.sdakit.earcons.domain.EarconEventDispatcher;
import ru.melrano.sdakit.earcons.domain.EarconEventWatcher;
import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEarconsComponent implements EarconsComponent {
  private Provider<EarconsFeatureFlag> earconsFeatureFlagProvider;

  private Provider<EarconEventBus> earconEventBusProvider;

  private DaggerEarconsComponent(final CoreConfigApi coreConfigApiParam,
      final CoreLoggingApi coreLoggingApiParam) {
    this.earconsFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        EarconsModule.INSTANCE.earconsFeatureFlag(Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.earconEventBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        EarconsModule.INSTANCE.earconEventBus(earconsFeatureFlagProvider.get(),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public EarconEventDispatcher getEarconEventDispatcher() {
    return earconEventBusProvider.get();
  }

  @Override
  public EarconEventWatcher getEarconEventWatcher() {
    return earconEventBusProvider.get();
  }

  @Override
  public EarconsFeatureFlag getEarconsFeatureFlag() {
    return earconsFeatureFlagProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public EarconsComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerEarconsComponent(coreConfigApi, coreLoggingApi);
    }
  }
}
