package ru.melrano.sdakit.spotter.config.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapper
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcher
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProviderImpl

@Module
internal object SpotterConfigModule {

    @Provides
    @ProjectScope
    fun spotterConfigProvider(
        dependencies: SpotterConfigRemoteDependencies,
        remoteResourceMapper: RemoteResourceMapper,
        resourceFileFetcher: ResourceFileFetcher,
        downloadStorage: DownloadStorage
    ): SpotterConfigProvider = SpotterConfigProviderImpl(
        dependencies.spotterModelDownloaderConfig,
        remoteResourceMapper,
        resourceFileFetcher,
        downloadStorage
    )
}
