package ru.melrano.sdakit.embeddedsmartapps.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppRegistry;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.state.di.AssistantStateApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEmbeddedSmartAppsComponent implements EmbeddedSmartAppsComponent {
  private Provider<EmbeddedSmartAppRegistry> embeddedSmartAppRegistryProvider;

  private DaggerEmbeddedSmartAppsComponent(AssistantStateApi assistantStateApiParam,
      CoreLoggingApi coreLoggingApiParam, MessagesApi messagesApiParam,
      PlatformLayerApi platformLayerApiParam, SmartAppsApi smartAppsApiParam,
      SmartAppsCoreApi smartAppsCoreApiParam) {
    this.embeddedSmartAppRegistryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        EmbeddedSmartAppsModule.INSTANCE.embeddedSmartAppRegistry(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()),
            Preconditions.checkNotNullFromComponent(smartAppsApiParam.getSmartAppMessageRouter()),
            Preconditions.checkNotNullFromComponent(smartAppsCoreApiParam.getSmartAppRegistry()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getAppInfoJsonParser()),
            Preconditions.checkNotNullFromComponent(assistantStateApiParam.getAssistantStateModel()),
            Preconditions.checkNotNullFromComponent(smartAppsCoreApiParam.getSmartAppsFeatureFlag()),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public EmbeddedSmartAppRegistry getEmbeddedSmartAppRegistry() {
    return embeddedSmartAppRegistryProvider.get();
  }

  public static final class Builder {
    private AssistantStateApi assistantStateApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private MessagesApi messagesApi;

    private PlatformLayerApi platformLayerApi;

    private SmartAppsApi smartAppsApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder assistantStateApi(AssistantStateApi assistantStateApi) {
      this.assistantStateApi = Preconditions.checkNotNull(assistantStateApi);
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

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public Builder smartAppsApi(SmartAppsApi smartAppsApi) {
      this.smartAppsApi = Preconditions.checkNotNull(smartAppsApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public EmbeddedSmartAppsComponent build() {
      Preconditions.checkBuilderRequirement(assistantStateApi, AssistantStateApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(smartAppsApi, SmartAppsApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerEmbeddedSmartAppsComponent(assistantStateApi, coreLoggingApi, messagesApi,
          platformLayerApi, smartAppsApi, smartAppsCoreApi);
    }
  }
}
