/*
 * Registers ThreadingRxApi in the Dagger map keyed by API class; the component is built only when
 * the provider lambda runs.
 */
package ru.melrano.sdakit.base.core.threading.rx.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
class ThreadingRxApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(ThreadingRxApi::class)
    fun threadingRxApi(): ApiProvider = ApiProvider { ThreadingRxComponent.create() }

}
