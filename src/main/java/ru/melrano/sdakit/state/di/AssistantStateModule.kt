package ru.melrano.sdakit.state.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.state.domain.AssistantStateModel
import ru.melrano.sdakit.state.domain.AssistantStateModelImpl

@Module
internal object AssistantStateModule {

    @Provides
    @ProjectScope
    fun assistantStateModel(platformLayer: PlatformLayer): AssistantStateModel = AssistantStateModelImpl(platformLayer)
}
