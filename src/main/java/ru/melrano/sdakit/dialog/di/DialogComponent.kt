/*
 * Builds the dialog feature's Dagger graph and hands it out as DialogApi. create fetches each of
 * the 24 upstream Apis through ApiHelpers.getApi and passes them to the generated
 * DaggerDialogComponent builder. Six modules then bind the dialog's storage, domain, interactor
 * and presentation objects on top of those inputs. Unlike DialogDeepLinksComponent.create, it
 * takes no arguments, so every input must already be reachable through ApiHelpers. One of those
 * inputs is DialogDeepLinksApi, so the deep-link component has to be obtainable before this one is
 * built.
 */
package ru.melrano.sdakit.dialog.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.tray.di.TrayApi

/**
 * Objects bound with ProjectScope in the six modules live as long as this component instance, so
 * building it twice gives two independent sets.
 */
@ProjectScope
@Component(
    dependencies = [
        AssistantStateApi::class,
        CharactersApi::class,
        ContactsApi::class,
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        CorePerformanceApi::class,
        DialogConfigApi::class,
        DialogDeepLinksApi::class,
        DialogGlueApi::class,
        EarconsApi::class,
        KpssApi::class,
        MessagesApi::class,
        MessagesAsrApi::class,
        MessagesProcessingApi::class,
        PlatformLayerApi::class,
        SmartAppsApi::class,
        SmartAppsCoreApi::class,
        SpotterApi::class,
        StorageApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class,
        TrayApi::class,
    ],
    modules = [
        DialogBindingModule::class,
        DialogComponentModule::class,
        DialogDomainModule::class,
        DialogStorageModule::class,
        DialogInteractorModule::class,
        DialogPresentationModule::class,
    ]
)
/**
 * Callers see only DialogApi, so bindings internal to the modules stay unreachable except through
 * the 22 properties declared there.
 */
interface DialogComponent : DialogApi {

    companion object {

        /**
         * Each call builds a new graph, and nothing here caches the result, so repeated calls
         * duplicate any scoped state.
         */
        fun create(): DialogApi {
            // Builder setters can be called in any order. build() throws IllegalStateException if
            // any of the 24 dependencies is missing, and each setter throws NullPointerException
            // on null, so a missing upstream Api surfaces here rather than at first use.
            return DaggerDialogComponent.builder()
                .assistantStateApi(ApiHelpers.getApi(AssistantStateApi::class.java))
                .charactersApi(ApiHelpers.getApi(CharactersApi::class.java))
                .contactsApi(ApiHelpers.getApi(ContactsApi::class.java))
                .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .corePerformanceApi(ApiHelpers.getApi(CorePerformanceApi::class.java))
                .dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
                .dialogDeepLinksApi(ApiHelpers.getApi(DialogDeepLinksApi::class.java))
                .dialogGlueApi(ApiHelpers.getApi(DialogGlueApi::class.java))
                .earconsApi(ApiHelpers.getApi(EarconsApi::class.java))
                .kpssApi(ApiHelpers.getApi(KpssApi::class.java))
                .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
                .messagesAsrApi(ApiHelpers.getApi(MessagesAsrApi::class.java))
                .messagesProcessingApi(ApiHelpers.getApi(MessagesProcessingApi::class.java))
                .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
                .smartAppsApi(ApiHelpers.getApi(SmartAppsApi::class.java))
                .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                .spotterApi(ApiHelpers.getApi(SpotterApi::class.java))
                .storageApi(ApiHelpers.getApi(StorageApi::class.java))
                .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .trayApi(ApiHelpers.getApi(TrayApi::class.java))
                .build()
        }
    }
}
