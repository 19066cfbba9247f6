package ru.melrano.sdakit.downloads.di

import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.network.di.Secured
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapper
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapperImpl
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcher
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcherImpl
import ru.melrano.sdakit.downloads.domain.SmartAppsResourceMapper

@Module
internal object DownloadsModule {

    @Provides
    @ProjectScope
    fun smartAppsResourceMapper(dependencies: DownloadsDependencies): SmartAppsResourceMapper =
        RemoteResourceMapperImpl(dependencies.mapperConfig)

    @Provides
    @ProjectScope
    fun remoteResourceMapper(mapper: SmartAppsResourceMapper): RemoteResourceMapper = mapper

    @Provides
    @ProjectScope
    fun resourceFileFetcher(
        @Secured httpClient: OkHttpClient,
        downloadStorage: DownloadStorage,
        rxSchedulers: RxSchedulers
    ): ResourceFileFetcher = ResourceFileFetcherImpl(httpClient, downloadStorage, rxSchedulers.io())
}
