/*
 * Assembles the downloads feature's Dagger graph at project scope from two local modules and six
 * upstream APIs, and hands it out typed as DownloadsApi. Five of those APIs are looked up through
 * ApiHelpers.getApi, so they must be resolvable before create is called. The DownloadsDependencies
 * object is the one input supplied by the caller.
 */
package ru.melrano.sdakit.downloads.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

/**
 * Described based on [DownloadsApi].
 * [DownloadsDependencies] - External dependencies.
 */
@ProjectScope
@Component(
    modules = [
        DownloadsStorageModule::class,
        DownloadsModule::class
    ],
    dependencies = [
        CoreAnalyticsApi::class,
        CoreLoggingApi::class,
        CoreNetworkApi::class,
        CorePlatformApi::class,
        DownloadsDependencies::class,
        ThreadingRxApi::class
    ]
)
interface DownloadsComponent : DownloadsApi {

    companion object {

        fun create(downloadsDependencies: DownloadsDependencies): DownloadsApi {
            // Dagger's generated builder requires every declared component dependency to be set
            // before build, and build throws otherwise. The six setters here match the six
            // dependencies listed in the annotation.
            return DaggerDownloadsComponent.builder()
                .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .coreNetworkApi(ApiHelpers.getApi(CoreNetworkApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .downloadsDependencies(downloadsDependencies)
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }
}
