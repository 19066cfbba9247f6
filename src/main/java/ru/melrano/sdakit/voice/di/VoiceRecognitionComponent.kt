package ru.melrano.sdakit.voice.di

import androidx.annotation.Keep
import config.ConfigProviderApi
import logging.LoggerFactoryApi
import platform.PlatformManagerApi
import recognition.DaggerVoiceRecognitionComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import tools.PlatformToolsApi
import vpsclient.VpsClientApi
import vpsclient.VpsClientApiModule

/**
 * Voice recognition dependency injection graph (Dagger2 Component).
 */
@Keep
interface VoiceRecognitionComponent : VoiceRecognitionApi {

    companion object {

        /**
         * Takes every dependency, the VPS client included, from the APIs already registered for
         * getApi.
         */
        fun createDefault(): VoiceRecognitionApi {
            // Dagger's generated build() throws if any of these component dependencies is left
            // unset.
            return DaggerVoiceRecognitionComponent.builder()
                .platformToolsApi(getApi(PlatformToolsApi::class.java))
                .configProviderApi(getApi(ConfigProviderApi::class.java))
                .loggerFactoryApi(getApi(LoggerFactoryApi::class.java))
                .platformManagerApi(getApi(PlatformManagerApi::class.java))
                .vpsClientApi(getApi(VpsClientApi::class.java))
                .build()
        }

        /**
         * Like createDefault, but builds a new VPS client from vpsConfigDependencies instead of
         * looking up a registered VpsClientApi.
         */
        @Keep
        fun createWithDependencies(
            vpsConfigDependencies: VpsConfigDependencies
        ): VoiceRecognitionApi {
            // Only the vpsClientApi source differs from createDefault; keep the other four calls
            // in step with it.
            return DaggerVoiceRecognitionComponent.builder()
                .platformToolsApi(getApi(PlatformToolsApi::class.java))
                .configProviderApi(getApi(ConfigProviderApi::class.java))
                .loggerFactoryApi(getApi(LoggerFactoryApi::class.java))
                .platformManagerApi(getApi(PlatformManagerApi::class.java))
                .vpsClientApi(VpsClientApiModule.create(vpsConfigDependencies))
                .build()
        }
    }
}
