package ru.melrano.sdakit.suggest.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object SuggestApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(SuggestApi::class)
    fun suggest(): ApiProvider {
        return ApiProvider { SuggestComponent.create() }
    }
}
