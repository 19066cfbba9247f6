package ru.melrano.sdakit.core.graphics.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object CoreGraphicsApiProviderModule {

    /**
     * Registers a provider under the CoreGraphicsApi key. The component is built only when that
     * provider is invoked, not when this method runs.
     */
    @Provides
    @IntoMap
    @ApiKey(CoreGraphicsApi::class)
    fun coreGraphics(coreGraphicsDependencies: CoreGraphicsDependencies): ApiProvider =
        ApiProvider {
            CoreGraphicsComponent.create(coreGraphicsDependencies)
        }

}
