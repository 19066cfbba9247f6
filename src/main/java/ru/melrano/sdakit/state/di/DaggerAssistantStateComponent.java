package ru.melrano.sdakit.state.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.state.domain.AssistantStateModel;

/**
 * The assistant state's component, in the form Dagger writes: the state model is made once per
 * component, on first use, over the platform layer.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAssistantStateComponent implements AssistantStateComponent {
  private Provider<AssistantStateModel> assistantStateModelProvider;

  private DaggerAssistantStateComponent(PlatformLayerApi platformLayerApiParam) {
    this.assistantStateModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        AssistantStateModule.INSTANCE.assistantStateModel(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AssistantStateModel getAssistantStateModel() {
    return assistantStateModelProvider.get();
  }

  public static final class Builder {
    private PlatformLayerApi platformLayerApi;

    private Builder() {
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public AssistantStateComponent build() {
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      return new DaggerAssistantStateComponent(platformLayerApi);
    }
  }
}
