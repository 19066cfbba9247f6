package ru.melrano.sdakit.bottompanel.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object BottomPanelApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(BottomPanelApi::class)
    fun bottomPanel(): ApiProvider {
        return ApiProvider { BottomPanelComponent.createComponent() }
    }
}
