/*
 * Builds the messages module's Dagger graph from fourteen component dependencies and three modules
 * that supply its own bindings. The fourteen dependencies are the host's MessagesDependencies plus
 * thirteen APIs from other modules. create looks up each other-module API through ApiHelpers and
 * passes them to the builder along with the host dependencies. It then returns the result as
 * MessagesApi.
 */
package ru.melrano.sdakit.messages.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.external.di.ExternalCardRendererApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.messages.di.presentation.PresentationModule
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.themes.di.ThemesApi

/**
 * Messages component
 */
@ProjectScope
@Component(
    dependencies = [
        MessagesDependencies::class,
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        CoreGraphicsApi::class,
        ExternalCardRendererApi::class,
        DialogConfigApi::class,
        ThemesApi::class,
        ThreadingRxApi::class,
        ThreadingCoroutineApi::class,
        ContactsApi::class,
        FakeMessagesApi::class,
        SmartAppsCoreApi::class,
    ],
    modules = [MessagesCoreModule::class, MessagesDataModule::class, PresentationModule::class]
)
/**
 * Under ProjectScope, scoped bindings are held once per component instance, so each call to create
 * yields a fresh set of scoped objects.
 */
internal interface MessagesComponent : MessagesInnerApi {
    companion object {
        /**
         * Every other-module API must already be obtainable through ApiHelpers.getApi when this
         * runs. Only MessagesDependencies comes from the caller, for example
         * MessagesDependencies.defaultConfig() when the host overrides nothing.
         */
        fun create(messagesDependencies: MessagesDependencies): MessagesApi {
            // The chain has one setter call for each of the fourteen entries in the dependencies
            // list. Adding an entry to the annotation needs a matching call here before build.
            return MessagesComponentBuilderFactory.builder()
                .contactsApi(ApiHelpers.getApi(ContactsApi::class.java))
                .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreGraphicsApi(ApiHelpers.getApi(CoreGraphicsApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
                .externalCardRendererApi(ApiHelpers.getApi(ExternalCardRendererApi::class.java))
                .fakeMessagesApi(ApiHelpers.getApi(FakeMessagesApi::class.java))
                .messagesDependencies(messagesDependencies)
                .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                .themesApi(ApiHelpers.getApi(ThemesApi::class.java))
                .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }
}
