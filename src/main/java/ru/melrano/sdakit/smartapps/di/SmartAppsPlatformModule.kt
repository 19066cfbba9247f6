package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactory
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouter
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouterImpl
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserverImpl
import ru.melrano.sdakit.smartapps.NewSmartAppLauncherModel
import ru.melrano.sdakit.smartapps.domain.AppOpenParamsMapper
import ru.melrano.sdakit.smartapps.domain.AssistantPlatformContextFactory
import ru.melrano.sdakit.smartapps.domain.CloseSmartAppUseCase
import ru.melrano.sdakit.smartapps.domain.ExpandingAssistantWatcher
import ru.melrano.sdakit.smartapps.domain.LauncherPlatformContextFactory
import ru.melrano.sdakit.smartapps.domain.OpenParamsRepository
import ru.melrano.sdakit.smartapps.domain.SmartAppLauncherViewModelFactory
import ru.melrano.sdakit.smartapps.domain.SmartAppResourcesDownloader
import ru.melrano.sdakit.smartapps.domain.SmartAppsInsetsObserver
import ru.melrano.sdakit.smartapps.domain.fastload.SmartAppsFastLoadWatcher
import ru.melrano.sdakit.smartapps.domain.interactors.DialogVisibilityBus
import ru.melrano.sdakit.smartapps.domain.interactors.EmbeddedAppViewControllerProvider
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppActivityBridgeFactory
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppViewControllerFactory
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.BottomHolder
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.SmartAppFragmentBridgeFactory
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.v2.NewSmartAppFragmentBridgeFactory
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerDelayMapper
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerParamsMapper
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerScreenViewModelFactory
import ru.melrano.sdakit.smartapps.domain.spinner.screenstate.ScreenStateMapper
import ru.melrano.sdakit.smartapps.domain.tray.SmartAppsTraySource
import ru.melrano.sdakit.smartapps.presentation.ConfigurationTypeProvider

@Module
internal object SmartAppsPlatformModule {

    @[Provides ProjectScope]
    fun smartAppMessageRouter(
        platformLayer: PlatformLayer,
        messageFactory: MessageFactory,
        hintsMessageFactory: HintsMessageFactory,
    ): SmartAppMessageRouter = SmartAppMessageRouterImpl(platformLayer, messageFactory, hintsMessageFactory)

    @[Provides ProjectScope]
    fun smartAppStartObserver(): SmartAppStartObserver = SmartAppStartObserverImpl()

    // The types below have no members: the api lists them and nothing in the kit reads them.

    @[Provides ProjectScope]
    fun assistantPlatformContextFactory(): AssistantPlatformContextFactory = object : AssistantPlatformContextFactory {}

    @[Provides ProjectScope]
    fun closeSmartAppUseCase(): CloseSmartAppUseCase = object : CloseSmartAppUseCase {}

    @[Provides ProjectScope]
    fun configurationTypeProvider(): ConfigurationTypeProvider = object : ConfigurationTypeProvider {}

    @[Provides ProjectScope]
    fun dialogVisibilityBus(): DialogVisibilityBus = object : DialogVisibilityBus {}

    @[Provides ProjectScope]
    fun embeddedAppViewControllerProvider(): EmbeddedAppViewControllerProvider = object : EmbeddedAppViewControllerProvider {}

    @[Provides ProjectScope]
    fun expandingAssistantWatcher(): ExpandingAssistantWatcher = object : ExpandingAssistantWatcher {}

    @[Provides ProjectScope]
    fun launcherPlatformContextFactory(): LauncherPlatformContextFactory = object : LauncherPlatformContextFactory {}

    @[Provides ProjectScope]
    fun newSmartAppLauncherModel(): NewSmartAppLauncherModel = object : NewSmartAppLauncherModel {}

    @[Provides ProjectScope]
    fun openParamsRepository(): OpenParamsRepository = object : OpenParamsRepository {}

    @[Provides ProjectScope]
    fun bottomHolder(): BottomHolder = object : BottomHolder {}

    @[Provides ProjectScope]
    fun smartAppLauncherViewModelFactory(): SmartAppLauncherViewModelFactory = object : SmartAppLauncherViewModelFactory {}

    @[Provides ProjectScope]
    fun smartAppResourcesDownloader(): SmartAppResourcesDownloader = object : SmartAppResourcesDownloader {}

    @[Provides ProjectScope]
    fun smartAppsFastLoadWatcher(): SmartAppsFastLoadWatcher = object : SmartAppsFastLoadWatcher {}

    @[Provides ProjectScope]
    fun smartAppsInsetsObserver(): SmartAppsInsetsObserver = object : SmartAppsInsetsObserver {}

    @[Provides ProjectScope]
    fun smartAppsTraySource(): SmartAppsTraySource = object : SmartAppsTraySource {}

    @[Provides ProjectScope]
    fun appOpenParamsMapper(): AppOpenParamsMapper = object : AppOpenParamsMapper {}

    @[Provides ProjectScope]
    fun newSmartAppFragmentBridgeFactory(): NewSmartAppFragmentBridgeFactory = object : NewSmartAppFragmentBridgeFactory {}

    @[Provides ProjectScope]
    fun screenStateMapper(): ScreenStateMapper = object : ScreenStateMapper {}

    @[Provides ProjectScope]
    fun smartAppActivityBridgeFactory(): SmartAppActivityBridgeFactory = object : SmartAppActivityBridgeFactory {}

    @[Provides ProjectScope]
    fun smartAppFragmentBridgeFactory(): SmartAppFragmentBridgeFactory = object : SmartAppFragmentBridgeFactory {}

    @[Provides ProjectScope]
    fun smartAppViewControllerFactory(): SmartAppViewControllerFactory = object : SmartAppViewControllerFactory {}

    @[Provides ProjectScope]
    fun spinnerDelayMapper(): SpinnerDelayMapper = object : SpinnerDelayMapper {}

    @[Provides ProjectScope]
    fun spinnerParamsMapper(): SpinnerParamsMapper = object : SpinnerParamsMapper {}

    @[Provides ProjectScope]
    fun spinnerScreenViewModelFactory(): SpinnerScreenViewModelFactory = object : SpinnerScreenViewModelFactory {}
}
