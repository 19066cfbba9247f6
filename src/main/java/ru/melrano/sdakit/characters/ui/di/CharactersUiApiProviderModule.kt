package ru.melrano.sdakit.characters.ui.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object CharactersUiApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(CharactersUiApi::class)
    fun charactersUi(): ApiProvider {
        return ApiProvider { CharactersUiComponent.createApi() }
    }
}
