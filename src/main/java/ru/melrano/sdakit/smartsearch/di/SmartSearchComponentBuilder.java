package ru.melrano.sdakit.smartsearch.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.smartsearch.config.SmartSearchFeatureFlag;
import ru.melrano.sdakit.smartsearch.domain.SmartSearchModel;
import ru.melrano.sdakit.smartsearch.domain.SmartSearchModelImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SmartSearchComponentBuilder implements SmartSearchComponent {
  private Provider<SmartSearchFeatureFlag> smartSearchFeatureFlagProvider;

  private Provider<SmartSearchModel> smartSearchModelProvider;

  private SmartSearchComponentBuilder(CoreConfigApi coreConfigApiParam,
      SmartSearchDependencies smartSearchDependenciesParam, ThreadingRxApi threadingRxApiParam) {
    initialize(coreConfigApiParam, smartSearchDependenciesParam, threadingRxApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CoreConfigApi coreConfigApiParam,
      final SmartSearchDependencies smartSearchDependenciesParam,
      final ThreadingRxApi threadingRxApiParam) {
    this.smartSearchFeatureFlagProvider = DoubleCheck.provider((Provider<SmartSearchFeatureFlag>) () -> Preconditions.checkNotNullFromProvides(
        SmartSearchModule.INSTANCE.smartSearchFeatureFlag(coreConfigApiParam.getFeatureFlagManager())));
    this.smartSearchModelProvider = DoubleCheck.provider((Provider<SmartSearchModel>) () -> new SmartSearchModelImpl(
        SmartSearchDataModule.INSTANCE.smartSearchSource(smartSearchDependenciesParam.getSmartSearchSource()),
        Preconditions.checkNotNullFromComponent(threadingRxApiParam.getRxSchedulers())));
  }

  @Override
  public SmartSearchModel getSmartSearchModel() {
    return smartSearchModelProvider.get();
  }

  @Override
  public SmartSearchFeatureFlag getSmartSearchFeatureFlag() {
    return smartSearchFeatureFlagProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private SmartSearchDependencies smartSearchDependencies;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder smartSearchDependencies(SmartSearchDependencies smartSearchDependencies) {
      this.smartSearchDependencies = Preconditions.checkNotNull(smartSearchDependencies);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public SmartSearchComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(smartSearchDependencies, SmartSearchDependencies.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new SmartSearchComponentBuilder(coreConfigApi, smartSearchDependencies, threadingRxApi);
    }
  }
}
