/*
 * Builds the Dagger graph behind CoreNetworkApi. The companion create pulls the config, logging
 * and platform APIs from ApiHelpers, passes them to the generated factory and returns the
 * component itself as the API.
 */
package ru.melrano.sdakit.core.network.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

@Component(
    dependencies = [
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
    ],
    modules = [CoreNetworkModule::class]
)
@ProjectScope
internal interface CoreNetworkComponent : CoreNetworkApi {

    @Component.Factory
    interface Factory {
        fun create(
            coreConfigApi: CoreConfigApi,
            coreLoggingApi: CoreLoggingApi,
            corePlatformApi: CorePlatformApi
        ): CoreNetworkApi
    }

    companion object {

        /**
         * Each call builds a new component, so ProjectScope bindings are cached per returned
         * instance, not across calls.
         */
        fun create(): CoreNetworkApi = DaggerCoreNetworkComponent.factory().create(
            coreConfigApi = ApiHelpers.getApi(),
            coreLoggingApi = ApiHelpers.getApi(),
            corePlatformApi = ApiHelpers.getApi(),
        )

    }

}
