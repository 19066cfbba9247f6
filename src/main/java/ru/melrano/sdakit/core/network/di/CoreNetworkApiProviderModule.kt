package ru.melrano.sdakit.core.network.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

/**
 * The module globally provides a dependency on [CoreNetworkApi]
 * to the [ru.melrano.sdakit.core.di.platform.ApiDirectory].
 *
 * You can retrieve it in any class with [ru.melrano.sdakit.core.di.platform.ApiHelpers].
 */
@Module
internal object CoreNetworkApiProviderModule {

    /**
     * Every invocation of this provider builds a new component, keyed by [CoreNetworkApi] in the
     * API map.
     */
    @Provides
    @IntoMap
    @ApiKey(CoreNetworkApi::class)
    fun coreNetworkApi(): ApiProvider = ApiProvider { CoreNetworkComponent.create() }

}
