/*
 * Registers an ApiProvider in a multibound map under the CorePlatformApi key, and its lambda
 * builds a new component from the given dependencies each time it is invoked.
 */
package ru.melrano.sdakit.core.platform.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
public object CorePlatformApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CorePlatformApi::class)
    public fun corePlatformApi(
        dependencies: CorePlatformDependencies
    ): ApiProvider = ApiProvider {
        CorePlatformComponent.create(dependencies)
    }
}
