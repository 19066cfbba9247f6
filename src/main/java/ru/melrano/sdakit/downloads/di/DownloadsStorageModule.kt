package ru.melrano.sdakit.downloads.di

import android.content.Context
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.downloads.data.DownloadStorage
import ru.melrano.sdakit.downloads.data.DownloadStorageImpl
import ru.melrano.sdakit.downloads.data.SmartAppsResourcesProvider

@Module
internal object DownloadsStorageModule {

    /**
     * Downloads are kept under the app's files directory.
     */
    @Provides
    @ProjectScope
    fun downloadStorage(context: Context): DownloadStorage = DownloadStorageImpl(context.filesDir)

    @Provides
    @ProjectScope
    @DownloadCache
    fun downloadCacheStorage(context: Context): DownloadStorage = DownloadStorageImpl(context.cacheDir)

    @Provides
    @ProjectScope
    fun smartAppsResourcesProvider(downloadStorage: DownloadStorage): SmartAppsResourcesProvider =
        object : SmartAppsResourcesProvider {
            override val storage: DownloadStorage = downloadStorage
        }
}
