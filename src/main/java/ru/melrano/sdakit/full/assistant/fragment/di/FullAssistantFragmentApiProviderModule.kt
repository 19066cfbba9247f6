package ru.melrano.sdakit.full.assistant.fragment.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
internal object FullAssistantFragmentApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(FullAssistantFragmentApi::class)
    fun fullAssistantFragment(): ApiProvider {
        // Keyed by FullAssistantFragmentApi; the component is created only when the provider runs.
        return ApiProvider { FullAssistantFragmentComponent.create() }
    }
}
