package ru.melrano.sdakit.messages.processing.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object MessagesProcessingApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(MessagesProcessingApi::class)
    fun messagesProcessing(): ApiProvider {
        return ApiProvider { MessagesProcessingComponent.buildComponent() }
    }
}
