package ru.melrano.sdakit.multiactivity.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object MultiActivityApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(MultiActivityApi::class)
    fun multiActivity(): ApiProvider {
        return ApiProvider { MultiActivityComponent.buildComponent() }
    }
}
