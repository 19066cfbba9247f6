package ru.melrano.sdakit.spotter.background.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.spotter.background.domain.BackgroundSpotterViewModelFactory;
import ru.melrano.sdakit.spotter.di.SpotterApi;
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi;

/**
 * The background spotter's component, in the form Dagger writes.
 */
public final class BackgroundSpotterComponentBuilder implements BackgroundSpotterComponent {
  private Provider<BackgroundSpotterViewModelFactory> backgroundSpotterViewModelFactoryProvider;

  private BackgroundSpotterComponentBuilder(final CorePlatformApi corePlatformApi,
      final SpotterApi spotterApi, final SpotterRecognitionApi spotterRecognitionApi,
      final ThreadingRxApi threadingRxApi) {
    this.backgroundSpotterViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        BackgroundSpotterModule.INSTANCE.backgroundSpotterViewModelFactory(
            Preconditions.checkNotNullFromComponent(corePlatformApi.getPermissionsFactory()),
            Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers()),
            Preconditions.checkNotNullFromComponent(spotterRecognitionApi.getSpotterRecognizer()),
            Preconditions.checkNotNullFromComponent(spotterApi.getSpotterFeatureFlag()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BackgroundSpotterViewModelFactory getBackgroundSpotterViewModelFactory() {
    return backgroundSpotterViewModelFactoryProvider.get();
  }

  public static final class Builder {
    private CorePlatformApi corePlatformApi;

    private SpotterApi spotterApi;

    private SpotterRecognitionApi spotterRecognitionApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder spotterApi(SpotterApi spotterApi) {
      this.spotterApi = Preconditions.checkNotNull(spotterApi);
      return this;
    }

    public Builder spotterRecognitionApi(SpotterRecognitionApi spotterRecognitionApi) {
      this.spotterRecognitionApi = Preconditions.checkNotNull(spotterRecognitionApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public BackgroundSpotterComponent build() {
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(spotterApi, SpotterApi.class);
      Preconditions.checkBuilderRequirement(spotterRecognitionApi, SpotterRecognitionApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new BackgroundSpotterComponentBuilder(corePlatformApi, spotterApi, spotterRecognitionApi, threadingRxApi);
    }
  }
}
