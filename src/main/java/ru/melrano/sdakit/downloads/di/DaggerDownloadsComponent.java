package ru.melrano.sdakit.downloads.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.downloads.data.DownloadStorage;
import ru.melrano.sdakit.downloads.data.SmartAppsResourcesProvider;
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapper;
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcher;
import ru.melrano.sdakit.downloads.domain.SmartAppsResourceMapper;

/**
 * The downloads component, in the form Dagger writes.
 */
public final class DaggerDownloadsComponent implements DownloadsComponent {
  private final Provider<DownloadStorage> downloadStorageProvider;

  private final Provider<DownloadStorage> downloadCacheStorageProvider;

  private final Provider<SmartAppsResourcesProvider> smartAppsResourcesProvider;

  private final Provider<SmartAppsResourceMapper> smartAppsResourceMapperProvider;

  private final Provider<RemoteResourceMapper> remoteResourceMapperProvider;

  private final Provider<ResourceFileFetcher> resourceFileFetcherProvider;

  private DaggerDownloadsComponent(final CoreNetworkApi coreNetworkApi,
      final CorePlatformApi corePlatformApi, final DownloadsDependencies downloadsDependencies,
      final ThreadingRxApi threadingRxApi) {
    this.downloadStorageProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsStorageModule.INSTANCE.downloadStorage(
            Preconditions.checkNotNullFromComponent(corePlatformApi.getContext()))));
    this.downloadCacheStorageProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsStorageModule.INSTANCE.downloadCacheStorage(
            Preconditions.checkNotNullFromComponent(corePlatformApi.getContext()))));
    this.smartAppsResourcesProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsStorageModule.INSTANCE.smartAppsResourcesProvider(downloadStorageProvider.get())));
    this.smartAppsResourceMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsModule.INSTANCE.smartAppsResourceMapper(downloadsDependencies)));
    this.remoteResourceMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsModule.INSTANCE.remoteResourceMapper(smartAppsResourceMapperProvider.get())));
    this.resourceFileFetcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DownloadsModule.INSTANCE.resourceFileFetcher(
            Preconditions.checkNotNullFromComponent(coreNetworkApi.getSecureHttpClient()),
            downloadStorageProvider.get(),
            Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DownloadStorage getDownloadFilesStorage() {
    return downloadStorageProvider.get();
  }

  @Override
  public DownloadStorage getDownloadCacheFilesStorage() {
    return downloadCacheStorageProvider.get();
  }

  @Override
  public RemoteResourceMapper getRemoteResourceMapper() {
    return remoteResourceMapperProvider.get();
  }

  @Override
  public ResourceFileFetcher getResourceFileFetcher() {
    return resourceFileFetcherProvider.get();
  }

  @Override
  public SmartAppsResourceMapper getSmartAppsResourceMapper() {
    return smartAppsResourceMapperProvider.get();
  }

  @Override
  public SmartAppsResourcesProvider getSmartAppsResourcesProvider() {
    return smartAppsResourcesProvider.get();
  }

  public static final class Builder {
    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreLoggingApi coreLoggingApi;

    private CoreNetworkApi coreNetworkApi;

    private CorePlatformApi corePlatformApi;

    private DownloadsDependencies downloadsDependencies;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder coreAnalyticsApi(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = Preconditions.checkNotNull(coreAnalyticsApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder coreNetworkApi(CoreNetworkApi coreNetworkApi) {
      this.coreNetworkApi = Preconditions.checkNotNull(coreNetworkApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder downloadsDependencies(DownloadsDependencies downloadsDependencies) {
      this.downloadsDependencies = Preconditions.checkNotNull(downloadsDependencies);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public DownloadsComponent build() {
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(coreNetworkApi, CoreNetworkApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(downloadsDependencies, DownloadsDependencies.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerDownloadsComponent(coreNetworkApi, corePlatformApi, downloadsDependencies, threadingRxApi);
    }
  }
}
