/*
 * Assembles the suggest Dagger component from nine upstream APIs plus SuggestModule and hands it
 * out as SuggestApi. The companion's create looks up each dependency through ApiHelpers.getApi and
 * feeds it into the generated builder.
 */
package ru.melrano.sdakit.suggest.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.storage.di.StorageApi

/**
 * Bindings marked with ProjectScope live once per built component, so each create call yields its
 * own set of scoped objects.
 */
@ProjectScope
@Component(
    dependencies = [
        CoreLoggingApi::class,
        CorePlatformApi::class,
        MessagesApi::class,
        MessagesProcessingApi::class,
        PlatformLayerApi::class,
        SmartAppsApi::class,
        SmartAppsCoreApi::class,
        StorageApi::class,
        ThreadingRxApi::class
    ],
    modules = [
        SuggestModule::class,
    ]
)
/**
 * Extending SuggestApi lets Dagger implement getSuggestViewModelFactory from this graph.
 */
interface SuggestComponent : SuggestApi {

    companion object {
        fun create(): SuggestApi {
            // Dagger's generated builder needs every listed dependency set before build, otherwise
            // build throws; add a matching setter here whenever the dependencies list grows.
            return DaggerSuggestComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
                .messagesProcessingApi(ApiHelpers.getApi(MessagesProcessingApi::class.java))
                .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
                .smartAppsApi(ApiHelpers.getApi(SmartAppsApi::class.java))
                .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                .storageApi(ApiHelpers.getApi(StorageApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }
}
