package ru.melrano.sdakit.music.recognition.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object MusicRecognitionApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(MusicRecognitionApi::class)
    fun musicRecognition(): ApiProvider = ApiProvider { MusicRecognitionComponent.buildComponent() }
}
