package ru.melrano.sdakit.bottompanel.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag;
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerBottomPanelComponent implements BottomPanelComponent {
  private Provider<BottomPanelButtonFeatureFlag> bottomPanelButtonFeatureFlagProvider;

  private Provider<BottomPanelConfig> bottomPanelConfigProvider;

  private DaggerBottomPanelComponent(final CoreConfigApi coreConfigApiParam) {
    this.bottomPanelButtonFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        ConfigModule.INSTANCE.bottomPanelButtonFeatureFlag(Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.bottomPanelConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        BottomPanelModule.INSTANCE.bottomPanelConfig()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BottomPanelButtonFeatureFlag getBottomPanelButtonFeatureFlag() {
    return bottomPanelButtonFeatureFlagProvider.get();
  }

  @Override
  public BottomPanelConfig getBottomPanelConfig() {
    return bottomPanelConfigProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public BottomPanelComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      return new DaggerBottomPanelComponent(coreConfigApi);
    }
  }
}
