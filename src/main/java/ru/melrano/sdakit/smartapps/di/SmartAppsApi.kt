/*
 * Declares the part of the smart apps dependency graph that callers outside the feature can reach,
 * as one no-argument getter per object. SmartAppsComponent extends this interface through
 * SmartAppsInternalApi, and its create method returns the built component typed as this interface.
 * Code holding the result sees only these getters, while the wider internal getters stay hidden
 * behind the type.
 */
package ru.melrano.sdakit.smartapps.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.smartapps.NewSmartAppLauncherModel
import ru.melrano.sdakit.smartapps.config.MusicSmartAppFeatureFlag
import ru.melrano.sdakit.smartapps.domain.AssistantPlatformContextFactory
import ru.melrano.sdakit.smartapps.domain.CloseSmartAppUseCase
import ru.melrano.sdakit.smartapps.domain.ExpandingAssistantWatcher
import ru.melrano.sdakit.smartapps.domain.LauncherPlatformContextFactory
import ru.melrano.sdakit.smartapps.domain.OpenParamsRepository
import ru.melrano.sdakit.smartapps.domain.SmartAppLauncherViewModelFactory
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouter
import ru.melrano.sdakit.smartapps.domain.SmartAppResourcesDownloader
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver
import ru.melrano.sdakit.smartapps.domain.SmartAppsInsetsObserver
import ru.melrano.sdakit.smartapps.domain.fastload.SmartAppsFastLoadWatcher
import ru.melrano.sdakit.smartapps.domain.interactors.DialogVisibilityBus
import ru.melrano.sdakit.smartapps.domain.interactors.EmbeddedAppViewControllerProvider
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.BottomHolder
import ru.melrano.sdakit.smartapps.domain.tray.SmartAppsTraySource
import ru.melrano.sdakit.smartapps.presentation.ConfigurationTypeProvider

/**
 * This interface describes the smartapps api component [SmartAppsComponent].
 */
public interface SmartAppsApi : Api {

    /**
     * Dagger generates each getter here when SmartAppsComponent is processed, and a getter whose
     * return type has no binding in that component's modules or dependencies fails the build
     * rather than returning null.
     */
    public fun getAssistantPlatformContextFactory(): AssistantPlatformContextFactory

    public fun getCloseSmartAppUseCase(): CloseSmartAppUseCase

    public fun getConfigurationTypeProvider(): ConfigurationTypeProvider

    public fun getMusicSmartAppFeatureFlag(): MusicSmartAppFeatureFlag

    public fun getDialogVisibilityBus(): DialogVisibilityBus

    public fun getEmbeddedAppViewControllerProvider(): EmbeddedAppViewControllerProvider

    public fun getExpandingAssistantWatcher(): ExpandingAssistantWatcher

    public fun getLauncherPlatformContextFactory(): LauncherPlatformContextFactory

    public fun getNewSmartAppLauncherModel(): NewSmartAppLauncherModel

    public fun getOpenParamsRepository(): OpenParamsRepository

    public fun getSmartAppBottomControllerHolder(): BottomHolder

    public fun getSmartAppLauncherViewModelFactory(): SmartAppLauncherViewModelFactory

    public fun getSmartAppMessageRouter(): SmartAppMessageRouter

    public fun getSmartAppResourcesDownloader(): SmartAppResourcesDownloader

    public fun getSmartAppsFastLoadWatcher(): SmartAppsFastLoadWatcher

    public fun getSmartAppsInsetsObserver(): SmartAppsInsetsObserver

    /**
     * This getter and getSmartAppStartObserver in SmartAppsInternalApi return the same type, so in
     * SmartAppsComponent one binding backs both, and changing that binding's scope changes what
     * both return.
     */
    public fun getSmartAppsStartObserver(): SmartAppStartObserver

    public fun getSmartAppsTraySource(): SmartAppsTraySource
}
