package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.models.AssistantResourcesModel
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModel
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModelImpl
import ru.melrano.sdakit.dialog.domain.models.ExternalAppVisibilityBus
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.state.domain.AssistantStateModel

@Module
internal object DialogComponentModule {

    @[Provides ProjectScope]
    fun assistantTinyModel(
        platformLayer: PlatformLayer,
        assistantStateModel: AssistantStateModel,
        coroutineDispatchers: CoroutineDispatchers
    ): AssistantTinyModel = AssistantTinyModelImpl(platformLayer, assistantStateModel, coroutineDispatchers)

    @[Provides ProjectScope]
    fun assistantResourcesModel(): AssistantResourcesModel = object : AssistantResourcesModel {}

    @[Provides ProjectScope]
    fun externalAppVisibilityBus(): ExternalAppVisibilityBus = object : ExternalAppVisibilityBus {}
}
