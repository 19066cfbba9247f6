package ru.melrano.sdakit.full.assistant.fragment.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModelImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiVisibilityControllerFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.ConfigurationChangesManager
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeFactoryImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentFactoryImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentNavigation
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentNavigationImpl
import ru.melrano.sdakit.full.assistant.fragment.domain.HapticFeedbackModel
import ru.melrano.sdakit.full.assistant.fragment.domain.RequestListeningBus
import ru.melrano.sdakit.full.assistant.fragment.domain.ShowAssistantFragmentBackgroundBus
import ru.melrano.sdakit.full.assistant.fragment.domain.StopPlayAndListenBus
import ru.melrano.sdakit.full.assistant.fragment.domain.TinyShowingBus
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag
import ru.melrano.sdakit.tiny.AssistantTinyPanelViewModelFactory
import javax.inject.Provider

/**
 * What [FullAssistantFragmentApi] gives: the fragment's factory and bridge factory, the host's
 * navigation and the mode model.
 */
@Module
internal object FullAssistantFragmentModule {

    @Provides
    fun assistantUiModeModel(impl: AssistantUiModeModelImpl): AssistantUiModeModel = impl

    @[Provides ProjectScope]
    fun fullAssistantFragmentNavigation(
        spotterEnabledExternalTumbler: SpotterEnabledExternalTumbler,
        requestListeningBus: RequestListeningBus,
        stopPlayAndListenBus: StopPlayAndListenBus,
        tinyShowingBus: TinyShowingBus
    ): FullAssistantFragmentNavigation = FullAssistantFragmentNavigationImpl(
        spotterEnabledExternalTumbler,
        requestListeningBus,
        stopPlayAndListenBus,
        tinyShowingBus
    )

    /**
     * The bridge of each fragment is made in its activity, with the fragment's own child fragment
     * manager for the inner navigation host.
     */
    @[Provides ProjectScope]
    fun fullAssistantFragmentBridgeFactoryImpl(
        assistantUiModeModel: AssistantUiModeModelImpl,
        tinyViewModelFactory: AssistantTinyPanelViewModelFactory,
        hostFragmentFactory: HostFragmentFactory,
        requestListeningBus: RequestListeningBus,
        showAssistantFragmentBackgroundBus: ShowAssistantFragmentBackgroundBus,
        tinyShowingBus: TinyShowingBus,
        navigation: Navigation,
        stopPlayAndListenBus: StopPlayAndListenBus,
        assistantUiVisibilityControllerFactory: AssistantUiVisibilityControllerFactory,
        screenUiVisibilityControllerFactory: ScreenUiVisibilityControllerFactory,
        smartAppsFeatureFlag: SmartAppsFeatureFlag,
        hapticFeedbackModel: Provider<HapticFeedbackModel>,
        spotterEnabledExternalTumbler: SpotterEnabledExternalTumbler,
        spotterFeatureFlag: SpotterFeatureFlag,
        spotterRecognizer: Provider<SpotterRecognizer>,
        coroutineDispatchers: CoroutineDispatchers,
        loggerFactory: LoggerFactory
    ): FullAssistantFragmentBridgeFactoryImpl = FullAssistantFragmentBridgeFactoryImpl { fragment ->
        FullAssistantFragmentBridgeImpl(
            assistantUiModeModelPublisher = assistantUiModeModel,
            tinyViewModelFactory = tinyViewModelFactory,
            hostFragmentFactory = hostFragmentFactory,
            requestListeningBus = requestListeningBus,
            showAssistantFragmentBackgroundBus = showAssistantFragmentBackgroundBus,
            fragmentManager = fragment.childFragmentManager,
            tinyShowingBus = tinyShowingBus,
            activity = fragment.requireActivity(),
            navigation = navigation,
            stopPlayAndListenBus = stopPlayAndListenBus,
            assistantUiVisibilityControllerFactory = assistantUiVisibilityControllerFactory,
            screenUiVisibilityControllerFactory = screenUiVisibilityControllerFactory,
            configurationChangesManager = ConfigurationChangesManager(),
            smartAppsFeatureFlag = smartAppsFeatureFlag,
            hapticFeedbackModel = hapticFeedbackModel.get(),
            spotterEnabledExternalTumbler = spotterEnabledExternalTumbler,
            spotterFeatureFlag = spotterFeatureFlag,
            spotterRecognizer = spotterRecognizer,
            coroutineDispatchers = coroutineDispatchers,
            loggerFactory = loggerFactory
        )
    }

    @Provides
    fun fullAssistantFragmentBridgeFactory(impl: FullAssistantFragmentBridgeFactoryImpl): FullAssistantFragmentBridgeFactory = impl

    @[Provides ProjectScope]
    fun fullAssistantFragmentFactory(
        bridgeFactory: FullAssistantFragmentBridgeFactoryImpl
    ): FullAssistantFragmentFactory = FullAssistantFragmentFactoryImpl(bridgeFactory)
}
