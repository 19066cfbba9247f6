/*
 * Assembles the platform layer Dagger graph from 23 component dependencies and three modules, and
 * hands it out typed as PlatformLayerApi. Inside create(), every dependency except one is pulled
 * through ApiHelpers.getApi(). PlatformLayerDependencies is the only one the caller passes in, so
 * the caller decides which implementation, for example DefaultPlatformLayerDependencies, feeds the
 * graph.
 */
package ru.melrano.sdakit.platform.layer.di

import dagger.Component
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.vps.client.di.VpsClientApi
import ru.melrano.sdakit.vps.config.di.VpsConfigApi

/**
 * ProjectScope keeps one instance of each scoped binding per component instance. Two create()
 * calls therefore produce two independent sets of platform services that share nothing scoped.
 */
@ProjectScope
@Component(
    dependencies = [
        AudioApi::class,
        AudioDumpingApi::class,
        CharactersApi::class,
        ContactsApi::class,
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        DialogConfigApi::class,
        EarconsApi::class,
        FakeMessagesApi::class,
        MessagesApi::class,
        MessagesProcessingApi::class,
        MessagesAsrApi::class,
        MusicRecognitionApi::class,
        PlatformLayerDependencies::class,
        SessionApi::class,
        SpotterApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class,
        VpsClientApi::class,
        VpsConfigApi::class,
        SmartAppsCoreApi::class
    ],
    modules = [
        PlatformLayerModule::class,
        PlatformLayerServicesModule::class,
        PlatformLayerBindingsModule::class,
    ]
)
/**
 * The component inherits all provision properties from PlatformLayerApi and declares none of its
 * own. Exposing a new service means adding a property there and making its type bindable from one
 * of the three modules or a dependency.
 */
public interface PlatformLayerComponent : PlatformLayerApi {

    public companion object PlatformLayerFactory {

        public fun create(platformLayerDependencies: PlatformLayerDependencies): PlatformLayerApi =
            DaggerPlatformLayerComponent.builder()
                .platformLayerDependencies(platformLayerDependencies)
                .audioApi(ApiHelpers.getApi())
                .audioDumpingApi(ApiHelpers.getApi())
                .charactersApi(ApiHelpers.getApi())
                .contactsApi(ApiHelpers.getApi())
                .coreAnalyticsApi(ApiHelpers.getApi())
                .coreConfigApi(ApiHelpers.getApi())
                .coreLoggingApi(ApiHelpers.getApi())
                .corePlatformApi(ApiHelpers.getApi())
                .dialogConfigApi(ApiHelpers.getApi())
                .earconsApi(ApiHelpers.getApi())
                .fakeMessagesApi(ApiHelpers.getApi())
                .messagesApi(ApiHelpers.getApi())
                .messagesProcessingApi(ApiHelpers.getApi())
                .messagesAsrApi(ApiHelpers.getApi())
                .musicRecognitionApi(ApiHelpers.getApi())
                .sessionApi(ApiHelpers.getApi())
                .spotterApi(ApiHelpers.getApi())
                .threadingCoroutineApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .vpsClientApi(ApiHelpers.getApi())
                .vpsConfigApi(ApiHelpers.getApi())
                .smartAppsCoreApi(ApiHelpers.getApi())
                .build()
    }
}
