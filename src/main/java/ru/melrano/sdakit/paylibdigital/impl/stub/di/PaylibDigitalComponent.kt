/*
 * Dagger graph exposing PaylibDigitalApi from PaylibDigitalModule bindings, scoped to
 * ProjectScope.
 */
package ru.melrano.sdakit.paylibdigital.impl.stub.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi

@Component(
    modules = [
        PaylibDigitalModule::class
    ]
)
@ProjectScope
internal interface PaylibDigitalComponent : PaylibDigitalApi {
    companion object {
        /**
         * Each call builds a separate graph, so ProjectScope instances are shared only within one
         * returned component.
         */
        fun create(): PaylibDigitalApi =
            DaggerPaylibDigitalComponent
                .builder()
                .build()
    }
}
