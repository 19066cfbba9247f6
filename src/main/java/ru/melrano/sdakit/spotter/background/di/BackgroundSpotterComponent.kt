/*
 * Dagger component that builds the background spotter from BackgroundSpotterModule and four
 * dependency APIs and returns it as BackgroundSpotterApi. Its create function takes no arguments
 * because every dependency is fetched through ApiHelpers.getApi.
 */
package ru.melrano.sdakit.spotter.background.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi

/**
 * Each API listed under dependencies has to be handed to the builder before build(), and create
 * supplies all four.
 */
@Component(
    dependencies = [
        CorePlatformApi::class,
        SpotterApi::class,
        SpotterRecognitionApi::class,
        ThreadingRxApi::class
    ],
    modules = [
        BackgroundSpotterModule::class,
    ]
)
/**
 * Scoped bindings are shared within one component instance, so each create call produces a fresh
 * set of them.
 */
@ProjectScope
internal interface BackgroundSpotterComponent : BackgroundSpotterApi {
    companion object {
        fun create(): BackgroundSpotterApi {
            return BackgroundSpotterComponentBuilder.builder()
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .spotterApi(ApiHelpers.getApi(SpotterApi::class.java))
                .spotterRecognitionApi(ApiHelpers.getApi(SpotterRecognitionApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }
}
