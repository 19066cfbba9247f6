/*
 * Dagger component with no dependencies whose generated class implements ThreadingRxApi from
 * ThreadingRxModule bindings.
 */
package ru.melrano.sdakit.base.core.threading.rx.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
@Component(modules = [ThreadingRxModule::class])
internal interface ThreadingRxComponent : ThreadingRxApi {

    companion object {
        fun create(): ThreadingRxApi = DaggerThreadingRxComponent.create()
    }

}
