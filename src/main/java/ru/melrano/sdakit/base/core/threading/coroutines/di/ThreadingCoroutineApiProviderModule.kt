/*
 * Registers ThreadingCoroutineApi in a Dagger map keyed by its class; the lambda builds a new
 * ThreadingCoroutineComponent only when the provider is invoked.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
class ThreadingCoroutineApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(ThreadingCoroutineApi::class)
    fun threadingCoroutineApi(): ApiProvider = ApiProvider {
        ThreadingCoroutineComponent.create()
    }

}
