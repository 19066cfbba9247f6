/*
 * Dagger component exposing PerformanceLoggerApi from StubPerformanceLoggerModule alone, with no
 * dependencies, so the companion create needs nothing from other APIs; ProjectScope keeps one
 * instance of each binding per component.
 */
package ru.melrano.sdakit.core.performance.logger

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi

@Component(
    modules = [
        StubPerformanceLoggerModule::class,
    ]
)
@ProjectScope
internal interface StubPerformanceLoggerComponent : PerformanceLoggerApi {

    @Component.Factory
    interface Factory {
        fun create(): PerformanceLoggerApi
    }

    companion object {

        fun create(): PerformanceLoggerApi {
            return DaggerStubPerformanceLoggerComponent.factory().create()
        }
    }
}
