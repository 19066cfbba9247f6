package ru.melrano.sdakit.characters.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object CharactersApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CharactersApi::class)
    fun characters(): ApiProvider {
        return ApiProvider { CharactersComponent.createApi() }
    }
}
