/*
 * Registers a provider under the PerformanceLoggerApi key in the global Dagger API map; each
 * invocation builds a new StubPerformanceLoggerComponent, whose bindings do nothing.
 */
package ru.melrano.sdakit.core.performance.logger

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi

/**
 * Global module to provide [PerformanceLoggerApi] into [Api].
 */
@Module
internal object StubPerformanceLoggerApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(PerformanceLoggerApi::class)
    fun performanceLoggerApi(): ApiProvider = ApiProvider { StubPerformanceLoggerComponent.create() }

}
