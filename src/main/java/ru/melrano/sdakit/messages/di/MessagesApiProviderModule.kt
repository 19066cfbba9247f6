package ru.melrano.sdakit.messages.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object MessagesApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(MessagesApi::class)
    fun messages(dependencies: MessagesDependencies): ApiProvider {
        return ApiProvider { MessagesComponent.create(dependencies) }
    }
}
