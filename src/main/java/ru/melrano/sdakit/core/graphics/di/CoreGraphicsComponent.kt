/*
 * Builds the graphics feature's Dagger graph from two modules and seven dependency APIs, and
 * exposes it as CoreGraphicsInternalApi. The companion create takes only CoreGraphicsDependencies
 * from its caller and fetches the other six APIs through ApiHelpers.getApi, so those must already
 * be obtainable when it runs. Because the graph is typed as the internal API, the provider module
 * can cast the CoreGraphicsApi result back to CoreGraphicsInternalApi.
 */
package ru.melrano.sdakit.core.graphics.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

/**
 * Dagger component for "Core Graphics" feature.
 */
@Component(
    modules = [
        CoreGraphicsModule::class,
        CoreGraphicsBindingsModule::class
    ],
    dependencies = [
        CoreGraphicsDependencies::class,
        CoreConfigApi::class,
        CoreAnalyticsApi::class,
        CorePlatformApi::class,
        ThreadingRxApi::class,
        CoreLoggingApi::class,
        CoreNetworkApi::class
    ]
)
/**
 * This scope matches the scope on the scoped bindings and providers in both modules. Each
 * component instance keeps its own single copy of every scoped object.
 */
@ProjectScope
internal interface CoreGraphicsComponent : CoreGraphicsInternalApi {

    @Component.Factory
    interface Factory {

        /**
         * Dagger generates this factory, and each parameter supplies one declared dependency. The
         * companion must pass arguments in this parameter order, which differs from the order in
         * the annotation.
         */
        fun create(
            coreAnalyticsApi: CoreAnalyticsApi,
            coreConfigApi: CoreConfigApi,
            coreGraphicsDependencies: CoreGraphicsDependencies,
            coreLoggingApi: CoreLoggingApi,
            coreNetworkApi: CoreNetworkApi,
            corePlatformApi: CorePlatformApi,
            threadingRxApi: ThreadingRxApi
        ): CoreGraphicsInternalApi
    }

    companion object {
        /**
         * Narrowing the return type to CoreGraphicsApi hides the qualified client property from
         * callers outside the module.
         */
        fun create(coreGraphicsDependencies: CoreGraphicsDependencies): CoreGraphicsApi {
            return DaggerCoreGraphicsComponent
                .factory()
                .create(
                    ApiHelpers.getApi(CoreAnalyticsApi::class.java),
                    ApiHelpers.getApi(CoreConfigApi::class.java),
                    coreGraphicsDependencies,
                    ApiHelpers.getApi(CoreLoggingApi::class.java),
                    ApiHelpers.getApi(CoreNetworkApi::class.java),
                    ApiHelpers.getApi(CorePlatformApi::class.java),
                    ApiHelpers.getApi(ThreadingRxApi::class.java)
                )
        }
    }
}
