/*
 * Builds the Dagger graph behind SpotterConfigApi, with bindings from SpotterConfigModule and
 * services from logging, platform, downloads and threading APIs. Only the remote dependencies come
 * from the caller; every other dependency is fetched through ApiHelpers.getApi.
 */
package ru.melrano.sdakit.spotter.config.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.downloads.di.DownloadsApi

@Component(
    modules = [SpotterConfigModule::class],
    dependencies = [
        CoreLoggingApi::class,
        CorePlatformApi::class,
        DownloadsApi::class,
        SpotterConfigRemoteDependencies::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class
    ]
)
/**
 * Scoped bindings live once per component instance, so each createComponent call starts a separate
 * set.
 */
@ProjectScope
internal interface SpotterConfigComponent : SpotterConfigApi {

    companion object {
        /**
         * Returns SpotterConfigApi, so code outside this module never sees the internal component
         * type.
         */
        fun createComponent(
            spotterConfigRemoteDependencies: SpotterConfigRemoteDependencies
        ): SpotterConfigApi =
            DaggerSpotterConfigComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi())
                .corePlatformApi(ApiHelpers.getApi())
                .downloadsApi(ApiHelpers.getApi())
                .spotterConfigRemoteDependencies(spotterConfigRemoteDependencies)
                .threadingCoroutineApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .build()
    }
}
