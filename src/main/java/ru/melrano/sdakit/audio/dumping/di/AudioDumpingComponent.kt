/*
 * Builds the audio dumping graph with Dagger: the recorder and domain modules supply the bindings,
 * and the four dependency APIs are fetched through ApiHelpers.getApi and handed to the generated
 * builder. The component itself implements AudioDumpingApi, so the returned object serves the
 * feature flag and recorder directly.
 */
package ru.melrano.sdakit.audio.dumping.di

import dagger.Component
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

@ProjectScope
@Component(
    modules = [
        AudioDumpingRecorderModule::class,
        AudioDumpingDomainModule::class
    ],
    dependencies = [
        AudioApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class
    ]
)
internal interface AudioDumpingComponent : AudioDumpingApi {

    companion object {
        /**
         * Each call builds a new component, so ProjectScope bindings are shared only within that
         * one instance.
         */
        fun create(): AudioDumpingApi {
            return DaggerAudioDumpingComponent
                .builder()
                .audioApi(ApiHelpers.getApi(AudioApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .build()
        }
    }
}
