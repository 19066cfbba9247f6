package ru.melrano.sdakit.dialog.ui.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object DialogUiApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(DialogUiApi::class)
    fun dialogUi(): ApiProvider {
        return ApiProvider { DialogUiComponent.create() }
    }
}
