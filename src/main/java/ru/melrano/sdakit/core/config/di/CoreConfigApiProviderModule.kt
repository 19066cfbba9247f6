/*
 * Adds an ApiProvider to a Dagger map under the CoreConfigApi key. Each time the provider is
 * invoked, it builds the config component from the config and platform dependencies.
 */
package ru.melrano.sdakit.core.config.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies

@Module
internal object CoreConfigApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CoreConfigApi::class)
    fun coreConfigApi(
        coreConfigDependencies: CoreConfigDependencies,
        corePlatformDependencies: CorePlatformDependencies,
    ): ApiProvider = ApiProvider {
        // Each invocation builds a new component, so ProjectScope instances are shared only inside
        // that one component.
        CoreConfigComponent.create(
            coreConfigDependencies = coreConfigDependencies,
            corePlatformDependencies = corePlatformDependencies,
        )
    }
}
