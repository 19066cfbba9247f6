package ru.melrano.sdakit.smartapps.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry;
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsConfig;
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag;
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsInternalConfig;
import ru.melrano.sdakit.smartapps.domain.webview.WebViewUrlLoader;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSmartAppsCoreComponent implements SmartAppsCoreComponent {
  private Provider<SmartAppsConfig> smartAppsConfigProvider;

  private Provider<SmartAppsFeatureFlag> smartAppsFeatureFlagProvider;

  private Provider<SmartAppsInternalConfig> smartAppsInternalConfigProvider;

  private Provider<WebViewUrlLoader> webViewUrlLoaderProvider;

  private Provider<SmartAppRegistry> smartAppRegistryProvider;

  private DaggerSmartAppsCoreComponent(CoreConfigApi coreConfigApiParam,
      SmartAppsDependencies smartAppsDependenciesParam) {
    this.smartAppsConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsCoreModule.INSTANCE.smartAppsConfig(smartAppsDependenciesParam)));
    this.smartAppsFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsCoreModule.INSTANCE.smartAppsFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.smartAppsInternalConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsCoreModule.INSTANCE.smartAppsInternalConfig(smartAppsConfigProvider.get(),
            smartAppsFeatureFlagProvider.get())));
    this.webViewUrlLoaderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsCoreModule.INSTANCE.webViewUrlLoader(smartAppsInternalConfigProvider.get())));
    this.smartAppRegistryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsRepositoryModule.INSTANCE.smartAppRegistry()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SmartAppRegistry getSmartAppRegistry() {
    return smartAppRegistryProvider.get();
  }

  @Override
  public SmartAppsConfig getSmartAppsConfig() {
    return smartAppsConfigProvider.get();
  }

  @Override
  public SmartAppsFeatureFlag getSmartAppsFeatureFlag() {
    return smartAppsFeatureFlagProvider.get();
  }

  @Override
  public SmartAppsInternalConfig getSmartAppsInternalConfig() {
    return smartAppsInternalConfigProvider.get();
  }

  @Override
  public WebViewUrlLoader getWebViewUrlLoader() {
    return webViewUrlLoaderProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private SmartAppsDependencies smartAppsDependencies;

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

    public Builder smartAppsDependencies(SmartAppsDependencies smartAppsDependencies) {
      this.smartAppsDependencies = Preconditions.checkNotNull(smartAppsDependencies);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public SmartAppsCoreComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(smartAppsDependencies, SmartAppsDependencies.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerSmartAppsCoreComponent(coreConfigApi, smartAppsDependencies);
    }
  }
}
