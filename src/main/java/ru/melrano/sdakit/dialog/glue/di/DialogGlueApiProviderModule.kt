package ru.melrano.sdakit.dialog.glue.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object DialogGlueApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(DialogGlueApi::class)
    fun dialogGlue(): ApiProvider {
        return ApiProvider { DialogGlueComponent.create() }
    }
}
