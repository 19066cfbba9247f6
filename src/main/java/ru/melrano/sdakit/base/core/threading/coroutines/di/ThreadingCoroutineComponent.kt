/*
 * Dagger component whose generated class implements ThreadingCoroutineApi from
 * ThreadingCoroutineModule bindings; it has no dependencies, so create() takes no arguments.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
@Component(modules = [ThreadingCoroutineModule::class])
internal interface ThreadingCoroutineComponent : ThreadingCoroutineApi {

    companion object {
        fun create(): ThreadingCoroutineApi =
            DaggerThreadingCoroutineComponent.create()
    }

}
