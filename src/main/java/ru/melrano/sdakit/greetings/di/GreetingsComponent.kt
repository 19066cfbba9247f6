/*
 * Builds the project-scoped Dagger graph behind the greetings feature from eight external API
 * dependencies plus GreetingsModule, and hands it out only as its GreetingsApi supertype.
 */
package ru.melrano.sdakit.greetings.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.storage.di.StorageApi

/**
 * Dagger component of the greetings module.
 *
 * Expose [GreetingsApi] instead of this component.
 */
@ProjectScope
@Component(
    dependencies = [
        CoreLoggingApi::class,
        CorePlatformApi::class,
        MessagesApi::class,
        MessagesProcessingApi::class,
        SmartAppsApi::class,
        SmartAppsCoreApi::class,
        StorageApi::class,
        ThreadingRxApi::class,
    ],
    modules = [
        GreetingsModule::class,
    ]
)
internal interface GreetingsComponent : GreetingsApi {

    companion object {
        /**
         * Each call builds a fresh component, so the project scope shares instances only within
         * the returned graph, not across calls. Each ApiHelpers.getApi() call takes its type from
         * the setter's parameter. Dagger's build() fails if any declared dependency is left unset,
         * so every new entry in dependencies needs a matching setter here.
         */
        fun create(): GreetingsApi {
            return DaggerGreetingsComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi())
                .corePlatformApi(ApiHelpers.getApi())
                .messagesApi(ApiHelpers.getApi())
                .messagesProcessingApi(ApiHelpers.getApi())
                .smartAppsApi(ApiHelpers.getApi())
                .smartAppsCoreApi(ApiHelpers.getApi())
                .storageApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .build()
        }
    }
}
