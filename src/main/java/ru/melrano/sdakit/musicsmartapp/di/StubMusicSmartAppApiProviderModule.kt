package ru.melrano.sdakit.musicsmartapp.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object StubMusicSmartAppApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(MusicSmartAppApi::class)
    fun musicSmartApp(): ApiProvider = ApiProvider { StubMusicSmartAppComponent.create() }
}
