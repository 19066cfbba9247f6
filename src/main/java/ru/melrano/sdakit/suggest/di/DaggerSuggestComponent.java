package ru.melrano.sdakit.suggest.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.storage.di.StorageApi;
import ru.melrano.sdakit.suggest.domain.SuggestViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSuggestComponent implements SuggestComponent {
  private Provider<SuggestViewModelFactory> suggestViewModelFactoryProvider;

  private DaggerSuggestComponent() {
    this.suggestViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SuggestModule.INSTANCE.suggestViewModelFactory()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SuggestViewModelFactory getSuggestViewModelFactory() {
    return suggestViewModelFactoryProvider.get();
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private MessagesApi messagesApi;

    private MessagesProcessingApi messagesProcessingApi;

    private PlatformLayerApi platformLayerApi;

    private SmartAppsApi smartAppsApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private StorageApi storageApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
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

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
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

    public Builder storageApi(StorageApi storageApi) {
      this.storageApi = Preconditions.checkNotNull(storageApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public SuggestComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(smartAppsApi, SmartAppsApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(storageApi, StorageApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerSuggestComponent();
    }
  }
}
