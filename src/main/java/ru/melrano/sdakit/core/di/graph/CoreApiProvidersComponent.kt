/*
 * Dagger component that joins the core provider modules for analytics, config, network, logging,
 * platform and threading, filled by four external dependency objects. Its one exposed value is an
 * ApiResolver. The companion install functions build the component through the generated factory
 * and register that resolver with ApiRegistry in the same call. The context overload supplies
 * empty analytics, config and logging dependencies and a default platform set built from the
 * context, then goes through the full overload.
 */
package ru.melrano.sdakit.core.di.graph

import android.content.Context

import dagger.Component

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApiProviderModule
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApiProviderModule
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigApiProviderModule
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.di.CoreLoggingApiProviderModule
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.network.di.CoreNetworkApiProviderModule
import ru.melrano.sdakit.core.platform.di.CorePlatformApiProviderModule
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies

/**
 * Provides core apis via [ApiResolver]
 */
@Component(
    modules = [
        CoreAnalyticsApiProviderModule::class,
        CoreConfigApiProviderModule::class,
        CoreNetworkApiProviderModule::class,
        CoreLoggingApiProviderModule::class,
        CorePlatformApiProviderModule::class,
        ThreadingCoroutineApiProviderModule::class,
    ],
    dependencies = [
        CoreAnalyticsDependencies::class,
        CoreConfigDependencies::class,
        CoreLoggingDependencies::class,
        CorePlatformDependencies::class,
    ],
)
public interface CoreApiProvidersComponent {

    /**
     * Resolver built from the listed modules; install registers this instance with ApiRegistry.
     */
    public val apiResolver: ApiResolver

    /**
     * Dagger generates the implementation of this factory; create takes every dependency object
     * with no defaults.
     */
    @Component.Factory
    public interface Factory {
        public fun create(
            coreAnalyticsDependencies: CoreAnalyticsDependencies,
            coreConfigDependencies: CoreConfigDependencies,
            coreLoggingDependencies: CoreLoggingDependencies,
            corePlatformDependencies: CorePlatformDependencies
        ): CoreApiProvidersComponent
    }

    /**
     * Entry points that build the graph and register its resolver in one step.
     */
    public companion object {
        /**
         * Provides new [CoreApiProvidersComponent] as the parent for other components.
         * Also installs [ApiResolver] to [ApiRegistry]
         */
        public fun install(
            coreAnalyticsDependencies: CoreAnalyticsDependencies = CoreAnalyticsDependencies
                .empty(),
            coreConfigDependencies: CoreConfigDependencies = CoreConfigDependencies.empty(),
            coreLoggingDependencies: CoreLoggingDependencies = CoreLoggingDependencies.empty(),
            corePlatformDependencies: CorePlatformDependencies
        ): CoreApiProvidersComponent {
            // The resolver is registered inside also, so it is already installed in ApiRegistry
            // when the component reaches the caller.
            return DaggerCoreApiProvidersComponent
                .factory()
                .create(
                    coreAnalyticsDependencies = coreAnalyticsDependencies,
                    coreConfigDependencies = coreConfigDependencies,
                    coreLoggingDependencies = coreLoggingDependencies,
                    corePlatformDependencies = corePlatformDependencies,
                )
                .also { component -> ApiRegistry.installResolver(component.apiResolver) }
        }

        /**
         * Provides new [CoreApiProvidersComponent] as the parent for other components.
         * Also installs [ApiResolver] to [ApiRegistry]
         */
        public fun install(context: Context) {
            // Analytics, config and logging use the same empty sets as the defaults of the full
            // overload.
            val coreAnalyticsDependencies = CoreAnalyticsDependencies.empty()
            val coreConfigDependencies = CoreConfigDependencies.empty()
            val coreLoggingDependencies = CoreLoggingDependencies.empty()
            // Only platform dependencies use the context, wrapped by the default implementation.
            val corePlatformDependencies = DefaultCorePlatformDependencies(context)
            // Delegates to the full overload; this variant returns nothing, so the built component
            // is dropped and only its registered resolver remains reachable.
            install(
                coreAnalyticsDependencies = coreAnalyticsDependencies,
                coreConfigDependencies = coreConfigDependencies,
                coreLoggingDependencies = coreLoggingDependencies,
                corePlatformDependencies = corePlatformDependencies
            )
        }
    }

}
