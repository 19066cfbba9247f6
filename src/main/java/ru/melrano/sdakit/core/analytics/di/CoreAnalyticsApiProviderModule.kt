/*
 * Registers a lambda in a DI map under the CoreAnalyticsApi key. The analytics component is built
 * inside that lambda from the captured dependencies, so it is created only when the lambda runs.
 */
package ru.melrano.sdakit.core.analytics.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

/**
 * Provides the [CoreAnalyticsApi] provider for the DI map.
 */
@Module
internal object CoreAnalyticsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CoreAnalyticsApi::class)
    fun coreAnalyticsApi(dependencies: CoreAnalyticsDependencies): ApiProvider =
        ApiProvider { CoreAnalyticsComponent.create(dependencies) }
}
