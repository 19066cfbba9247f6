/*
 * Puts a tray provider into the map of API providers under the TrayApi key.
 */
package ru.melrano.sdakit.tray.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
internal object TrayApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(TrayApi::class)
    fun tray(): ApiProvider {
        // The lambda builds a new TrayComponent only when the provider is called.
        return ApiProvider { TrayComponent.create() }
    }

}
