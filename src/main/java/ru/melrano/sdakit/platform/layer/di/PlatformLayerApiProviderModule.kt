package ru.melrano.sdakit.platform.layer.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object PlatformLayerApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(PlatformLayerApi::class)
    fun platformLayer(dependencies: PlatformLayerDependencies): ApiProvider {
        return ApiProvider { PlatformLayerComponent.create(dependencies) }
    }
}
