/*
 * Declares the Dagger component that assembles the storage APIs from five upstream API interfaces,
 * a caller-supplied StorageDependencies and six binding modules. Its create function fetches each
 * upstream API through ApiHelpers.getApi and hands them to the Dagger-generated builder.
 */
package ru.melrano.sdakit.storage.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.messages.di.MessagesApi

/**
 * [StorageComponent] is used to fetch [StorageApi] instance.
 */
@ProjectScope
@Component(
    dependencies = [
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        MessagesApi::class,
        ThreadingRxApi::class,
        StorageDependencies::class
    ],
    modules = [
        StorageDatabaseModule::class,
        MessageRepositoryModule::class,
        SuggestRepositoryModule::class,
        GreetingsRepositoryModule::class,
        DatabaseEraserModule::class,
        AppChatIdMapperModule::class
    ]
)
/**
 * Because this extends StorageApi, Dagger generates its five properties from the modules'
 * bindings. ProjectScope bindings are shared within one component instance.
 */
internal interface StorageComponent : StorageApi {
    companion object {
        /**
         * Each call builds a new component, so scoped objects are not shared between calls. The
         * generated build() would throw if any dependency setter were left out.
         */
        fun create(
            storageDependencies: StorageDependencies
        ): StorageApi = DaggerStorageComponent.builder()
            .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
            .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
            .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
            .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
            .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
            .storageDependencies(storageDependencies)
            .build()
    }
}
