package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object SmartAppsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(SmartAppsApi::class)
    fun smartAppsApi(dependencies: SmartAppsApiDependencies): ApiProvider {
        return ApiProvider { SmartAppsComponent.create(dependencies) }
    }
}
