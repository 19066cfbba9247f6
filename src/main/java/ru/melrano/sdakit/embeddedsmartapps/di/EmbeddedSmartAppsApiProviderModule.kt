package ru.melrano.sdakit.embeddedsmartapps.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object EmbeddedSmartAppsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(EmbeddedSmartAppsApi::class)
    fun embeddedSmartApps(): ApiProvider {
        return ApiProvider { EmbeddedSmartAppsComponent.create() }
    }
}
