/*
 * Registers the logging API in a multibound map keyed by CoreLoggingApi, so the platform can look
 * it up and build it.
 */
package ru.melrano.sdakit.core.logging.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
internal object CoreLoggingApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CoreLoggingApi::class)
    fun coreLoggingApi(dependencies: CoreLoggingDependencies): ApiProvider = ApiProvider {
        // Creation is deferred into the lambda, so the component is built only when the provider
        // is called.
        CoreLoggingComponent.create(dependencies)
    }
}
