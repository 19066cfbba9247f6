package ru.melrano.sdakit.kpss.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object KpssApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(KpssApi::class)
    fun kpss(dependencies: KpssDependencies): ApiProvider {
        return ApiProvider { KpssComponent.create(dependencies) }
    }
}
