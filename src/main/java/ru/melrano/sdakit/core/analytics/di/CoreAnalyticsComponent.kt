/*
 * Dagger component that exposes CoreAnalyticsApi using bindings from CoreAnalyticsModule and two
 * upstream sources, the caller's dependencies and the config API. ProjectScope bindings live as
 * long as one component instance.
 */
package ru.melrano.sdakit.core.analytics.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component(
    modules = [
        CoreAnalyticsModule::class
    ],
    dependencies = [
        CoreAnalyticsDependencies::class,
        CoreConfigApi::class
    ]
)
@ProjectScope
internal interface CoreAnalyticsComponent : CoreAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(
            coreAnalyticsDependencies: CoreAnalyticsDependencies,
            coreConfigApi: CoreConfigApi
        ): CoreAnalyticsApi
    }

    companion object {
        /**
         * Callers pass only their own dependencies. The config API is looked up through ApiHelpers
         * at the moment this runs.
         */
        fun create(dependencies: CoreAnalyticsDependencies): CoreAnalyticsApi {
            return DaggerCoreAnalyticsComponent.factory().create(
                    dependencies,
                    ApiHelpers.getApi(CoreConfigApi::class.java)
                )
        }
    }
}
