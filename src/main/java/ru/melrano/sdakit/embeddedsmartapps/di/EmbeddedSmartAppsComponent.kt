/*
 * Wires the embedded smart apps feature as a Dagger component built from EmbeddedSmartAppsModule
 * and eight other feature Api interfaces. The companion create() fetches each of those Apis by
 * class through ApiHelpers.getApi and passes it to the generated builder. It returns the built
 * component typed only as EmbeddedSmartAppsApi.
 */
package ru.melrano.sdakit.embeddedsmartapps.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.state.di.AssistantStateApi

@Component(
    modules = [EmbeddedSmartAppsModule::class],
    dependencies = [
        AssistantStateApi::class, CoreLoggingApi::class, CorePlatformApi::class, MessagesApi::class,
        PlatformLayerApi::class, SmartAppsApi::class, SmartAppsCoreApi::class, ThreadingRxApi::class,
    ]
)
@ProjectScope
internal interface EmbeddedSmartAppsComponent: EmbeddedSmartAppsApi {

    companion object EmbeddedSmartAppsFactory {
        /**
         * Each call builds a new component, so ProjectScope bindings are shared only within that
         * instance. Dagger's build() fails if any of the eight dependency setters is skipped.
         */
        fun create(): EmbeddedSmartAppsApi = DaggerEmbeddedSmartAppsComponent.builder()
            .assistantStateApi(ApiHelpers.getApi(AssistantStateApi::class.java))
            .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
            .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
            .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
            .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
            .smartAppsApi(ApiHelpers.getApi(SmartAppsApi::class.java))
            .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
            .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
            .build()
    }
}
