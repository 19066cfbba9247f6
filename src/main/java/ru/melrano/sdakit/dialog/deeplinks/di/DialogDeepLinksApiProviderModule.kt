package ru.melrano.sdakit.dialog.deeplinks.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object DialogDeepLinksApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(DialogDeepLinksApi::class)
    fun dialogDeepLinks(dependencies: DialogDeepLinksDependencies): ApiProvider {
        return ApiProvider { DialogDeepLinksComponent.create(dependencies) }
    }
}
