package ru.melrano.sdakit.fake.messages.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object FakeMessagesApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(FakeMessagesApi::class)
    fun fakeMessages(): ApiProvider {
        return ApiProvider { FakeMessagesComponent.create() }
    }
}
