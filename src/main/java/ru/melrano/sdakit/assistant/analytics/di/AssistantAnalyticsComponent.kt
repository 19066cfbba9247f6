/*
 * Builds the Dagger graph behind AssistantAnalyticsApi, taking PerformanceLoggerApi from the
 * shared API registry and the remaining bindings from AssistantAnalyticsModule.
 */
package ru.melrano.sdakit.assistant.analytics.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi

/**
 * First part of any component set is declaring its dependencies and its API.
 */
@Component(
    modules = [
        AssistantAnalyticsModule::class
    ],
    dependencies = [
        PerformanceLoggerApi::class
    ]
)
@ProjectScope
internal interface AssistantAnalyticsComponent : AssistantAnalyticsApi {

    @Component.Factory
    interface Factory {

        fun create(
            corePerformanceLoggerApi: PerformanceLoggerApi
        ): AssistantAnalyticsApi
    }

    companion object {

        fun create(): AssistantAnalyticsApi {
            // Each call builds a fresh generated component, so ProjectScope bindings are shared
            // only within the instance returned here.
            return DaggerAssistantAnalyticsComponent.factory().create(
                ApiHelpers.getApi(PerformanceLoggerApi::class.java)
            )
        }
    }
}
