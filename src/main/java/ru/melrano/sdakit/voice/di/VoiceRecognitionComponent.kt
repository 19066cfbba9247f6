/*
 * Builds the voice recognition graph with the builder Dagger generates as
 * DaggerVoiceRecognitionComponent, and hands it back only through the VoiceRecognitionApi type.
 * Both factory methods fetch the audio, config, logging and platform APIs through getApi. They
 * differ only in where the VPS client API comes from.
 */
package ru.melrano.sdakit.voice.di

import androidx.annotation.Keep
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.vps.client.di.VpsClientApi
import ru.melrano.sdakit.vps.client.di.VpsClientComponent
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * Voice recognition dependency injection graph (Dagger2 Component).
 */
@Keep
interface VoiceRecognitionComponent : VoiceRecognitionApi {

    companion object {

        /**
         * Takes every dependency, including the VPS client, from getApi.
         */
        fun createDefault(): VoiceRecognitionApi {
            return DaggerVoiceRecognitionComponent.builder()
                .audioApi(getApi(AudioApi::class.java))
                .coreConfigApi(getApi(CoreConfigApi::class.java))
                .coreLoggingApi(getApi(CoreLoggingApi::class.java))
                .corePlatformApi(getApi(CorePlatformApi::class.java))
                .vpsClientApi(getApi(VpsClientApi::class.java))
                .build()
        }

        /**
         * Builds a new VPS client component from the given config dependencies instead of looking
         * one up, so the returned graph uses that configuration. All other dependencies still come
         * from getApi.
         */
        @Keep
        fun createWithDependencies(
            vpsConfigDependencies: VpsConfigDependencies
        ): VoiceRecognitionApi {
            return DaggerVoiceRecognitionComponent.builder()
                .audioApi(getApi(AudioApi::class.java))
                .coreConfigApi(getApi(CoreConfigApi::class.java))
                .coreLoggingApi(getApi(CoreLoggingApi::class.java))
                .corePlatformApi(getApi(CorePlatformApi::class.java))
                .vpsClientApi(VpsClientComponent.createWithDependencies(vpsConfigDependencies))
                .build()
        }
    }
}
