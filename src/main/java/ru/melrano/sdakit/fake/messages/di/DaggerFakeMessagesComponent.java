package ru.melrano.sdakit.fake.messages.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.fake.messages.domain.FakeAnswersHolder;
import ru.melrano.sdakit.fake.messages.domain.FakeP2PStatusFeatureFlag;
import ru.melrano.sdakit.fake.messages.domain.SystemMessageHandler;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFakeMessagesComponent implements FakeMessagesComponent {
  private final CoreConfigApi coreConfigApi;

  private Provider<FakeAnswersHolder> fakeAnswersHolderProvider;

  private Provider<SystemMessageHandler> fakeSystemMessageHandlerProvider;

  private DaggerFakeMessagesComponent(CoreConfigApi coreConfigApiParam) {
    this.coreConfigApi = coreConfigApiParam;
    this.fakeAnswersHolderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        FakeMessagesModule.INSTANCE.fakeAnswersHolder()));
    this.fakeSystemMessageHandlerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        FakeMessagesModule.INSTANCE.fakeSystemMessageHandler(fakeAnswersHolderProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FakeAnswersHolder getFakeAnswersHolder() {
    return fakeAnswersHolderProvider.get();
  }

  @Override
  public SystemMessageHandler getFakeSystemMessageHandler() {
    return fakeSystemMessageHandlerProvider.get();
  }

  @Override
  public FakeP2PStatusFeatureFlag getFakeP2PStatusFeatureFlag() {
    return DependenciesInternalModule.INSTANCE.fakeP2PStatusFeatureFlag(
        Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager()));
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CorePlatformApi corePlatformApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public FakeMessagesComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      return new DaggerFakeMessagesComponent(coreConfigApi);
    }
  }
}
