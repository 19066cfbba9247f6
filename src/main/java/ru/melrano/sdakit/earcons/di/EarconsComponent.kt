/*
 * Builds the earcons feature's Dagger graph at project scope from EarconsModule and four upstream
 * APIs, and exposes it as EarconsApi. It takes no caller arguments: every dependency is pulled in
 * through ApiHelpers.getApi.
 */
package ru.melrano.sdakit.earcons.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

/**
 * Configuration of the 'Earcon' module using Dagger.
 * Described on the basis of [EarconsApi].
 * Connected dependencies: [CoreConfigApi], [CoreLoggingApi],
 * [CorePlatformApi], [ThreadingRxApi]
 */
@ProjectScope
@Component(
    modules = [
        EarconsModule::class
    ],
    dependencies = [
        CoreConfigApi::class,
        CoreLoggingApi::class,
        CorePlatformApi::class,
        ThreadingRxApi::class
    ]
)
interface EarconsComponent : EarconsApi {

    companion object {

        fun create(): EarconsApi {
            // Each call builds a new component instance, so ProjectScope bindings are single only
            // within the returned object, and the caller holding it decides its lifetime.
            return DaggerEarconsComponent.builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }

    }
}
