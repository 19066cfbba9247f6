package ru.melrano.sdakit.full.assistant.fragment.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModelImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiVisibilityControllerFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.HapticFeedbackModel
import ru.melrano.sdakit.full.assistant.fragment.domain.RequestListeningBus
import ru.melrano.sdakit.full.assistant.fragment.domain.ShowAssistantFragmentBackgroundBus
import ru.melrano.sdakit.full.assistant.fragment.domain.StopPlayAndListenBus
import ru.melrano.sdakit.full.assistant.fragment.domain.TinyShowingBus

/**
 * The component's own objects: one mode model and one of each bus, shared by the navigation the
 * host calls and the bridge of the fragment shown.
 */
@Module
internal object DependenciesInternalModule {

    @[Provides ProjectScope]
    fun assistantUiModeModelImpl(): AssistantUiModeModelImpl = AssistantUiModeModelImpl()

    @[Provides ProjectScope]
    fun requestListeningBus(): RequestListeningBus = RequestListeningBus()

    @[Provides ProjectScope]
    fun stopPlayAndListenBus(): StopPlayAndListenBus = StopPlayAndListenBus()

    @[Provides ProjectScope]
    fun tinyShowingBus(): TinyShowingBus = TinyShowingBus()

    @[Provides ProjectScope]
    fun showAssistantFragmentBackgroundBus(): ShowAssistantFragmentBackgroundBus = ShowAssistantFragmentBackgroundBus()

    @Provides
    fun assistantUiVisibilityControllerFactory(): AssistantUiVisibilityControllerFactory =
        AssistantUiVisibilityControllerFactory()

    @Provides
    fun hapticFeedbackModel(
        requestListeningBus: RequestListeningBus,
        coroutineDispatchers: CoroutineDispatchers
    ): HapticFeedbackModel = HapticFeedbackModel(requestListeningBus, coroutineDispatchers)
}
