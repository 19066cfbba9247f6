package ru.melrano.sdakit.emotions.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object EmotionsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(EmotionsApi::class)
    fun emotions(): ApiProvider {
        return ApiProvider { EmotionsComponent.create() }
    }
}
