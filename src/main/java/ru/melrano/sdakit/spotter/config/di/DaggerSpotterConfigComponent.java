package ru.melrano.sdakit.spotter.config.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.downloads.di.DownloadsApi;
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider;

/**
 * The spotter config component, in the form Dagger writes.
 */
final class DaggerSpotterConfigComponent implements SpotterConfigComponent {
  private final Provider<SpotterConfigProvider> spotterConfigProvider;

  private DaggerSpotterConfigComponent(final DownloadsApi downloadsApi,
      final SpotterConfigRemoteDependencies spotterConfigRemoteDependencies) {
    this.spotterConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SpotterConfigModule.INSTANCE.spotterConfigProvider(
            spotterConfigRemoteDependencies,
            Preconditions.checkNotNullFromComponent(downloadsApi.getRemoteResourceMapper()),
            Preconditions.checkNotNullFromComponent(downloadsApi.getResourceFileFetcher()),
            Preconditions.checkNotNullFromComponent(downloadsApi.getDownloadFilesStorage()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SpotterConfigProvider getSpotterConfigProvider() {
    return spotterConfigProvider.get();
  }

  static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private DownloadsApi downloadsApi;

    private SpotterConfigRemoteDependencies spotterConfigRemoteDependencies;

    private ThreadingCoroutineApi threadingCoroutineApi;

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

    public Builder downloadsApi(DownloadsApi downloadsApi) {
      this.downloadsApi = Preconditions.checkNotNull(downloadsApi);
      return this;
    }

    public Builder spotterConfigRemoteDependencies(
        SpotterConfigRemoteDependencies spotterConfigRemoteDependencies) {
      this.spotterConfigRemoteDependencies = Preconditions.checkNotNull(spotterConfigRemoteDependencies);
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

    public SpotterConfigComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(downloadsApi, DownloadsApi.class);
      Preconditions.checkBuilderRequirement(spotterConfigRemoteDependencies, SpotterConfigRemoteDependencies.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerSpotterConfigComponent(downloadsApi, spotterConfigRemoteDependencies);
    }
  }
}
