/*
 * A Dagger component that assembles CorePlatformApi from the logging API and externally supplied
 * platform dependencies. The companion create fetches CoreLoggingApi through ApiHelpers, so that
 * API must be obtainable before this call. Each call builds a separate component with its own
 * ProjectScope instances.
 */
package ru.melrano.sdakit.core.platform.di

import dagger.Component

import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi

@Component(
    dependencies = [
        CoreLoggingApi::class,
        CorePlatformDependencies::class
    ],
    modules = [
        CorePlatformBindingsModule::class
    ]
)
@ProjectScope
internal interface CorePlatformComponent: CorePlatformApi {

    @Component.Factory
    interface Factory {
        fun create(
            coreLoggingApi: CoreLoggingApi,
            corePlatformDependencies: CorePlatformDependencies
        ): CorePlatformApi
    }

    companion object {

        fun create(dependencies: CorePlatformDependencies): CorePlatformApi {
            return DaggerCorePlatformComponent.factory().create(
                ApiHelpers.getApi(CoreLoggingApi::class.java),
                dependencies
            )
        }
    }
}
