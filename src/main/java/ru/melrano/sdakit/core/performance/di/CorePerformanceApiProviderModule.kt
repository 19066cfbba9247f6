/*
 * Registers a factory for the core performance API in the global Dagger map keyed by API class;
 * invoking that provider builds a fresh CorePerformanceComponent.
 */
package ru.melrano.sdakit.core.performance.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

/**
 * Global module to provide [CorePerformanceApi] into [Api].
 */
@Module
internal object CorePerformanceApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CorePerformanceApi::class)
    fun corePerformance(): ApiProvider = ApiProvider { CorePerformanceComponent.create() }

}
