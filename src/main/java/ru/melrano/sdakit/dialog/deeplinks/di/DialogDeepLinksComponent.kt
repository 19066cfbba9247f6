/*
 * Assembles the deep-link feature's Dagger graph and returns it as DialogDeepLinksApi, so callers
 * reach only rootDeepLinkRouter. Dagger generates DaggerDialogDeepLinksComponent from the
 * annotations below. create feeds its builder one instance per declared dependency, and
 * DialogDeepLinksModule supplies the bindings. Sixteen upstream inputs are needed: fifteen are
 * fetched through ApiHelpers.getApi by class, while DialogDeepLinksDependencies comes from the
 * caller. Those fifteen must therefore be obtainable before create runs.
 */
package ru.melrano.sdakit.dialog.deeplinks.di

import dagger.Component
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi

/**
 * Bindings marked with ProjectScope are cached per component instance, so each create call yields
 * a fresh set rather than sharing the previous one.
 */
@ProjectScope
@Component(
    dependencies = [
        AssistantAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        DialogConfigApi::class,
        DialogDeepLinksDependencies::class,
        DialogGlueApi::class,
        DialogUiApi::class,
        MessagesApi::class,
        MusicSmartAppApi::class,
        NavigationApi::class,
        PaylibSmartappApi::class,
        PlatformLayerApi::class,
        SmartAppsCoreApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class
    ],
    modules = [
        DialogDeepLinksModule::class
    ]
)
/**
 * Extending DialogDeepLinksApi turns rootDeepLinkRouter into a provision method, and Dagger fails
 * compilation if no module or dependency can supply a RootDeepLinkRouter.
 */
interface DialogDeepLinksComponent : DialogDeepLinksApi {

    companion object {
        /**
         * Builder setters can be called in any order. build() throws IllegalStateException if any
         * of the sixteen dependencies was not set, and Dagger's setters reject null with a
         * NullPointerException, so a missing input fails here rather than at first use.
         */
        fun create(dialogDeepLinksDependencies: DialogDeepLinksDependencies): DialogDeepLinksApi =
            DaggerDialogDeepLinksComponent.builder()
                .assistantAnalyticsApi(ApiHelpers.getApi(AssistantAnalyticsApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
                .dialogDeepLinksDependencies(dialogDeepLinksDependencies)
                .dialogGlueApi(ApiHelpers.getApi(DialogGlueApi::class.java))
                .dialogUiApi(ApiHelpers.getApi(DialogUiApi::class.java))
                .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
                .musicSmartAppApi(ApiHelpers.getApi(MusicSmartAppApi::class.java))
                .navigationApi(ApiHelpers.getApi(NavigationApi::class.java))
                .paylibSmartappApi(ApiHelpers.getApi(PaylibSmartappApi::class.java))
                .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
                .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                .build()
    }
}
