package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object SmartAppsCoreApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(SmartAppsCoreApi::class)
    fun smartAppsCore(dependencies: SmartAppsDependencies): ApiProvider {
        return ApiProvider { SmartAppsCoreComponent.create(dependencies) }
    }
}
