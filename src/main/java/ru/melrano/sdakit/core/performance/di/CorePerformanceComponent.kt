/*
 * Dagger component that assembles the core performance API from five other module APIs plus
 * CorePerformanceModule. The companion create fetches each dependency through ApiHelpers and hands
 * them to the generated factory, so all five APIs must be obtainable whenever it runs.
 */
package ru.melrano.sdakit.core.performance.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

@Component(
    dependencies = [
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        ThreadingRxApi::class,
        CorePlatformApi::class,
    ],
    modules = [
        CorePerformanceModule::class,
    ]
)
/**
 * ProjectScope makes scoped bindings such as the metric reporter single instances within one
 * component, not across components built by separate create calls.
 */
@ProjectScope
internal interface CorePerformanceComponent : CorePerformanceApi {

    @Component.Factory
    interface Factory {
        fun create(
            coreAnalyticsApi: CoreAnalyticsApi,
            coreConfigApi: CoreConfigApi,
            coreLoggingApi: CoreLoggingApi,
            threadingRxApi: ThreadingRxApi,
            corePlatformApi: CorePlatformApi,
        ): CorePerformanceApi
    }

    companion object {

        fun create(): CorePerformanceApi {
            // Arguments follow the factory's parameter order.
            return DaggerCorePerformanceComponent.factory().create(
                ApiHelpers.getApi(CoreAnalyticsApi::class.java),
                ApiHelpers.getApi(CoreConfigApi::class.java),
                ApiHelpers.getApi(CoreLoggingApi::class.java),
                ApiHelpers.getApi(ThreadingRxApi::class.java),
                ApiHelpers.getApi(CorePlatformApi::class.java),
            )
        }

    }

}
