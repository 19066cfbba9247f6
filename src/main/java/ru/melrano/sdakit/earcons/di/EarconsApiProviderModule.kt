package ru.melrano.sdakit.earcons.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object EarconsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(EarconsApi::class)
    fun earcons(): ApiProvider {
        return ApiProvider { EarconsComponent.create() }
    }
}
