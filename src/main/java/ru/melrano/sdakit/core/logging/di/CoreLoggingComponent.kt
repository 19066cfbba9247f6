/*
 * Builds the logging feature's Dagger graph from analytics, threading and caller-supplied logging
 * dependencies, and exposes it as CoreLoggingApi. The companion create fetches the analytics and
 * threading APIs through ApiHelpers, so those must be obtainable when it runs. Only the logging
 * dependencies are passed in by the caller.
 */
package ru.melrano.sdakit.core.logging.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component(
    dependencies = [
        CoreAnalyticsApi::class,
        CoreLoggingDependencies::class,
        ThreadingCoroutineApi::class
    ],
    modules = [
        CoreLoggingModule::class
    ]
)
/**
 * ProjectScope bindings in CoreLoggingModule yield one instance per component instance.
 */
@ProjectScope
internal interface CoreLoggingComponent : CoreLoggingApi {

    @Component.Factory
    interface Factory {

        fun create(
            coreAnalyticsApi: CoreAnalyticsApi,
            coreLoggingDependencies: CoreLoggingDependencies,
            threadingCoroutineApi: ThreadingCoroutineApi
        ): CoreLoggingApi
    }

    companion object {

        fun create(dependencies: CoreLoggingDependencies): CoreLoggingApi {
            // Arguments must follow the Factory.create parameter order: analytics, logging
            // dependencies, threading.
            return DaggerCoreLoggingComponent.factory().create(
                ApiHelpers.getApi(CoreAnalyticsApi::class.java),
                dependencies,
                ApiHelpers.getApi(ThreadingCoroutineApi::class.java)
            )
        }
    }
}
