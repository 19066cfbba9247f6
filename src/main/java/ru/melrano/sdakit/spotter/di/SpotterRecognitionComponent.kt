/*
 * Assembles the graph that yields SpotterRecognizer, adding audio and platform services on top of
 * the SpotterApi graph. SpotterApi is itself a dependency here, so it must be obtainable through
 * ApiHelpers.getApi before createComponent is called.
 */
package ru.melrano.sdakit.spotter.di

import dagger.Component
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

/**
 * Dagger component for spotter feature recognition.
 */
@Component(
    modules = [SpotterRecognitionModule::class],
    dependencies = [
        AudioApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        SpotterApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class
    ]
)
/**
 * Separate components hold separate scoped instances, so recognizers built by different
 * createComponent calls are distinct objects.
 */
@ProjectScope
internal interface SpotterRecognitionComponent : SpotterRecognitionApi {

    companion object {
        /**
         * Sets all six dependencies before build(), which in Dagger throws if one is missing;
         * callers receive only the SpotterRecognitionApi view.
         */
        fun createComponent(): SpotterRecognitionApi =
            DaggerSpotterRecognitionComponent.builder()
                .audioApi(ApiHelpers.getApi())
                .coreLoggingApi(ApiHelpers.getApi())
                .corePlatformApi(ApiHelpers.getApi())
                .spotterApi(ApiHelpers.getApi())
                .threadingCoroutineApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .build()
    }
}
