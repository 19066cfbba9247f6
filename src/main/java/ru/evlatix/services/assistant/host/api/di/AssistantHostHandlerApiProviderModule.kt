package ru.evlatix.services.assistant.host.api.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object AssistantHostHandlerApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(AssistantHostHandlerApi::class)
    fun assistantHostHandler(): ApiProvider {
        return ApiProvider { AssistantHostHandlerComponent.create() }
    }
}
