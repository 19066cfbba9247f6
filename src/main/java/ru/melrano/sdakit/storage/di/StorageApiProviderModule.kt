package ru.melrano.sdakit.storage.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object StorageApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(StorageApi::class)
    fun storage(dependencies: StorageDependencies): ApiProvider {
        return ApiProvider { StorageComponent.create(dependencies) }
    }
}
