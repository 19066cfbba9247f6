package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object DialogConfigApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(DialogConfigApi::class)
    fun dialogConfig(dependencies: DialogConfigDependencies): ApiProvider {
        return ApiProvider { DialogConfigComponent.create(dependencies) }
    }
}
