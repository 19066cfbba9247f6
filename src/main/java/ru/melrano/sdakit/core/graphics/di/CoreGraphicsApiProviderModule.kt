package ru.melrano.sdakit.core.graphics.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiHelpers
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

    /**
     * The graphics module's own classes ask for the component by its internal type: it is the one
     * registered under the CoreGraphicsApi key.
     */
    @Provides
    @IntoMap
    @ApiKey(CoreGraphicsInternalApi::class)
    internal fun coreGraphicsInternal(): ApiProvider =
        ApiProvider {
            ApiHelpers.getApi(CoreGraphicsApi::class.java) as CoreGraphicsInternalApi
        }
}
