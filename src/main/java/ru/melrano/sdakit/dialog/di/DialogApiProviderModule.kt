package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object DialogApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(DialogApi::class)
    fun dialog(): ApiProvider {
        // Keyed by DialogApi; the component is created only when the provider runs.
        return ApiProvider { DialogComponent.create() }
    }
}
