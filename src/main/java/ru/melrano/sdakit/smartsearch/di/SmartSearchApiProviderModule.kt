package ru.melrano.sdakit.smartsearch.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object SmartSearchApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(SmartSearchApi::class)
    fun smartSearch(dependencies: SmartSearchDependencies): ApiProvider =
        ApiProvider { SmartSearchComponent.create(dependencies) }
}
