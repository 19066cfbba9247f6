package ru.melrano.sdakit.tiny.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object TinyApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(TinyApi::class)
    fun tiny(): ApiProvider {
        // Keyed by TinyApi; the component is created only when the provider runs.
        return ApiProvider { TinyComponent.create() }
    }
}
