/*
 * Builds the vps client's Dagger graph by wiring fourteen upstream module APIs into the generated
 * DaggerVpsClientComponent, with VpsClientModule supplying the bindings behind the VpsClientApi
 * members. The two factory methods fill the same dependency slots and differ only in where
 * VpsConfigApi comes from: the shared registry behind ApiHelpers.getApi(), or a
 * VpsConfigApiAdapter around caller-supplied VpsConfigDependencies. Each call builds a new
 * component, so ProjectScope bindings are shared only within the instance one call returns.
 */
package ru.melrano.sdakit.vps.client.di

import dagger.Component
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * The DI component of vps module.
 */
@ProjectScope
@Component(
        dependencies = [
            AudioApi::class,
            AudioDumpingApi::class,
            CoreAnalyticsApi::class,
            CoreConfigApi::class,
            CoreLoggingApi::class,
            CoreNetworkApi::class,
            CorePerformanceApi::class,
            CorePlatformApi::class,
            DialogConfigApi::class,
            FakeMessagesApi::class,
            MessagesApi::class,
            MessagesProcessingApi::class,
            ThreadingRxApi::class,
            VpsConfigApi::class
        ],
        modules = [
            VpsClientModule::class
        ]
)
/**
 * Extending VpsClientApi makes each API property a Dagger provision method, so the built component
 * is handed back directly as the public API.
 */
interface VpsClientComponent : VpsClientApi {

    companion object {
        /**
         * Use this method to create dependency. The dependencies are taken using [ApiHelpers.getApi].
         */
        fun create(): VpsClientApi {
            // Each getApi() call takes its type from the builder setter it is passed to; Dagger's
            // build() throws if any listed dependency setter is skipped, so a new entry in
            // dependencies needs a setter call here and in createWithDependencies.
            return DaggerVpsClientComponent.builder()
                    .audioApi(ApiHelpers.getApi())
                    .audioDumpingApi(ApiHelpers.getApi())
                    .coreAnalyticsApi(ApiHelpers.getApi())
                    .coreConfigApi(ApiHelpers.getApi())
                    .coreLoggingApi(ApiHelpers.getApi())
                    .coreNetworkApi(ApiHelpers.getApi())
                    .corePerformanceApi(ApiHelpers.getApi())
                    .corePlatformApi(ApiHelpers.getApi())
                    .dialogConfigApi(ApiHelpers.getApi())
                    .fakeMessagesApi(ApiHelpers.getApi())
                    .messagesApi(ApiHelpers.getApi())
                    .messagesProcessingApi(ApiHelpers.getApi())
                    .threadingRxApi(ApiHelpers.getApi())
                    .vpsConfigApi(ApiHelpers.getApi())
                    .build()
        }

        /**
         * Creates the vps module component with the exclusive [vpsConfigDependencies]
         * to configure the vps module as you wish.
         */
        fun createWithDependencies(vpsConfigDependencies: VpsConfigDependencies): VpsClientApi {
            // Identical to create() except for vpsConfigApi; the adapter still fetches a
            // VpsConfigApi from the registry for brokerageTokenProvider, so one must be registered
            // on this path too.
            return DaggerVpsClientComponent.builder()
                    .audioApi(ApiHelpers.getApi())
                    .audioDumpingApi(ApiHelpers.getApi())
                    .coreAnalyticsApi(ApiHelpers.getApi())
                    .coreConfigApi(ApiHelpers.getApi())
                    .coreLoggingApi(ApiHelpers.getApi())
                    .coreNetworkApi(ApiHelpers.getApi())
                    .corePerformanceApi(ApiHelpers.getApi())
                    .corePlatformApi(ApiHelpers.getApi())
                    .dialogConfigApi(ApiHelpers.getApi())
                    .fakeMessagesApi(ApiHelpers.getApi())
                    .messagesApi(ApiHelpers.getApi())
                    .messagesProcessingApi(ApiHelpers.getApi())
                    .threadingRxApi(ApiHelpers.getApi())
                    .vpsConfigApi(VpsConfigApiAdapter(vpsConfigDependencies))
                    .build()
        }
    }
}
