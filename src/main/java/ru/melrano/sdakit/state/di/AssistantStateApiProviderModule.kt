package ru.melrano.sdakit.state.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object AssistantStateApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(AssistantStateApi::class)
    fun assistantState(): ApiProvider {
        return ApiProvider { AssistantStateComponent.create() }
    }
}
