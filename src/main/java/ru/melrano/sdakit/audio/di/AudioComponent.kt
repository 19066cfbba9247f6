/*
 * Assembles the audio Dagger graph, whose bindings come from AudioModule and whose outside needs
 * for analytics, config, logging, performance, Ogg Opus and Rx threading come from six other
 * component APIs. create looks up each of those APIs through getApi and hands them to the
 * generated factory, so all six are resolved at the moment the audio component is built.
 */
package ru.melrano.sdakit.audio.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi

/**
 * First part of any component set is declaring its dependencies and its API.
 */
@Component(
    dependencies = [
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePerformanceApi::class,
        OggOpusApi::class,
        ThreadingRxApi::class
    ],
    modules = [
        AudioModule::class
    ]
)
@ProjectScope
internal interface AudioComponent : AudioApi {

    @Component.Factory
    interface Factory {

        /**
         * Dagger matches these arguments to the declared dependencies by type, so each parameter
         * must be one of the six listed API types.
         */
        fun create(
            coreAnalyticsApi: CoreAnalyticsApi,
            coreConfigApi: CoreConfigApi,
            coreLoggingApi: CoreLoggingApi,
            corePerformanceApi: CorePerformanceApi,
            oggOpusApi: OggOpusApi,
            threadingRxApi: ThreadingRxApi
        ): AudioApi
    }

    companion object {

        fun create(): AudioApi {
            // AudioApiProviderModule wraps this call in an ApiProvider lambda, so it runs when
            // that provider is invoked rather than when the module is created.
            return DaggerAudioComponent.factory().create(
                getApi(CoreAnalyticsApi::class.java),
                getApi(CoreConfigApi::class.java),
                getApi(CoreLoggingApi::class.java),
                getApi(CorePerformanceApi::class.java),
                getApi(OggOpusApi::class.java),
                getApi(ThreadingRxApi::class.java)
            )
        }
    }
}
