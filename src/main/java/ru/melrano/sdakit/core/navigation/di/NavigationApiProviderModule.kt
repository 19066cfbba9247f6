package ru.melrano.sdakit.core.navigation.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object NavigationApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(NavigationApi::class)
    fun navigationApi(): ApiProvider = ApiProvider { NavigationComponent.create() }
}
