/*
 * Builds the music recognition Dagger graph from CoreConfigApi, fetched through ApiHelpers.getApi,
 * plus MusicRecognitionModule.
 */
package ru.melrano.sdakit.music.recognition.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * Dagger component providing [MusicRecognitionApi].
 */
@ProjectScope
@Component(
    dependencies = [
        CoreConfigApi::class
    ],
    modules = [MusicRecognitionModule::class]
)
/**
 * Unlike the two internal components above, this one is public, so it is visible outside its
 * module. Its builder still returns the component typed as MusicRecognitionApi.
 */
interface MusicRecognitionComponent : MusicRecognitionApi {

    companion object {
        fun buildComponent(): MusicRecognitionApi {
            return DaggerMusicRecognitionComponent.builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .build()
        }
    }
}
