package ru.melrano.sdakit.spotter.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi;
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler;
import ru.melrano.sdakit.spotter.domain.SpotterModelFactory;
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag;

/**
 * The spotter's component, in the form Dagger writes: each scoped binding is made once per
 * component, on first use.
 */
public final class DaggerSpotterComponent implements SpotterComponent {
  private Provider<SpotterModelFactory> spotterModelFactoryProvider;

  private Provider<SpotterEnabledExternalTumbler> spotterEnabledExternalTumblerProvider;

  private Provider<SpotterFeatureFlag> spotterFeatureFlagProvider;

  private DaggerSpotterComponent(final CharactersApi charactersApi,
      final CoreConfigApi coreConfigApi, final CoreLoggingApi coreLoggingApi,
      final SpotterConfigApi spotterConfigApi, final ThreadingCoroutineApi threadingCoroutineApi) {
    this.spotterModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SpotterModule.INSTANCE.spotterModelFactory(
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()),
            Preconditions.checkNotNullFromComponent(threadingCoroutineApi.getCoroutineDispatchers()),
            Preconditions.checkNotNullFromComponent(spotterConfigApi.getSpotterConfigProvider()),
            Preconditions.checkNotNullFromComponent(charactersApi.getCharacterObserver()))));
    this.spotterEnabledExternalTumblerProvider = DoubleCheck.provider(() ->
        Preconditions.checkNotNullFromProvides(SpotterModule.INSTANCE.spotterEnabledExternalTumbler()));
    this.spotterFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SpotterModule.INSTANCE.spotterFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SpotterModelFactory getSpotterModelFactory() {
    return spotterModelFactoryProvider.get();
  }

  @Override
  public SpotterEnabledExternalTumbler getSpotterEnabledExternalTumbler() {
    return spotterEnabledExternalTumblerProvider.get();
  }

  @Override
  public SpotterFeatureFlag getSpotterFeatureFlag() {
    return spotterFeatureFlagProvider.get();
  }

  public static final class Builder {
    private CharactersApi charactersApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private SpotterConfigApi spotterConfigApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder charactersApi(CharactersApi charactersApi) {
      this.charactersApi = Preconditions.checkNotNull(charactersApi);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder spotterConfigApi(SpotterConfigApi spotterConfigApi) {
      this.spotterConfigApi = Preconditions.checkNotNull(spotterConfigApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public SpotterComponent build() {
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(spotterConfigApi, SpotterConfigApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerSpotterComponent(charactersApi, coreConfigApi, coreLoggingApi, spotterConfigApi, threadingCoroutineApi);
    }
  }
}
