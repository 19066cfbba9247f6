package ru.melrano.sdakit.sdk.client.di

import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies

/**
 * Takes the host's core dependencies: the platform ones must give a context; then the core's
 * providers (analytics, config, logging, network, platform, coroutines) are installed with them.
 */
object CoreDependenciesValidator {

    fun validate(
        coreAnalyticsDependencies: CoreAnalyticsDependencies,
        coreConfigDependencies: CoreConfigDependencies,
        coreLoggingDependencies: CoreLoggingDependencies,
        corePlatformDependencies: CorePlatformDependencies
    ) {
        requireNotNull(corePlatformDependencies.context.applicationContext) {
            "CorePlatformDependencies must give a context of a running application"
        }
        CoreApiProvidersComponent.install(
            coreAnalyticsDependencies = coreAnalyticsDependencies,
            coreConfigDependencies = coreConfigDependencies,
            coreLoggingDependencies = coreLoggingDependencies,
            corePlatformDependencies = corePlatformDependencies,
        )
    }
}
