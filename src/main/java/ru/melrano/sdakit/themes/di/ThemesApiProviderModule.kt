package ru.melrano.sdakit.themes.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object ThemesApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(ThemesApi::class)
    fun themes(): ApiProvider {
        // Keyed by ThemesApi; the component is created only when the provider runs.
        return ApiProvider { ThemesComponent.create() }
    }
}
