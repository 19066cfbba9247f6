package ru.melrano.sdakit.downloads.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.data.SmartAppsResourcesProvider
import ru.melrano.sdakit.downloads.domain.RemoteResourceMapper
import ru.melrano.sdakit.downloads.domain.ResourceFileFetcher
import ru.melrano.sdakit.downloads.domain.SmartAppsResourceMapper

/**
 * Public API for the downloads feature.
 */
interface DownloadsApi : Api {

    /**
     * Both members share the DownloadStorage type. The cache one is qualified, so Dagger resolves
     * them to distinct bindings.
     */
    val downloadFilesStorage: DownloadStorage
    @get:DownloadCache
    val downloadCacheFilesStorage: DownloadStorage

    val remoteResourceMapper: RemoteResourceMapper
    val resourceFileFetcher: ResourceFileFetcher
    val smartAppsResourceMapper: SmartAppsResourceMapper
    val smartAppsResourcesProvider: SmartAppsResourcesProvider
}
