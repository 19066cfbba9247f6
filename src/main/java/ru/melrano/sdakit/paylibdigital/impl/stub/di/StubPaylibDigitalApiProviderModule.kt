/*
 * Contributes to a Dagger map, keyed by the PaylibDigitalApi class, an ApiProvider that produces
 * the stub PaylibDigitalComponent.
 */
package ru.melrano.sdakit.paylibdigital.impl.stub.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi

@Module
internal object StubPaylibDigitalApiProviderModule {
    @Provides
    @IntoMap
    @ApiKey(PaylibDigitalApi::class)
    fun paylibDigitalApiProvider(): ApiProvider = ApiProvider(::provideApi)

    /**
     * Each invocation builds a new component through PaylibDigitalComponent.create().
     */
    private fun provideApi(): Api = PaylibDigitalComponent.create()
}
