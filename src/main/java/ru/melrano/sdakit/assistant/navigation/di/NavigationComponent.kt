/*
 * Wires the Navigation feature with Dagger, combining two modules with the config, logging and
 * coroutine threading APIs it depends on. The companion's create looks up each dependency through
 * ApiHelpers.getApi, passes it to the builder, and returns the built component typed only as
 * NavigationApi.
 */
package ru.melrano.sdakit.assistant.navigation.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.navigation.di.NavigationApi

/**
 * Internal DI component for Navigation feature.
 */
@Component(
    modules = [
        NavigationModule::class,
        NavigationApiModule::class
    ],
    dependencies = [
        CoreConfigApi::class,
        CoreLoggingApi::class,
        ThreadingCoroutineApi::class
    ]
)
/**
 * Scoped bindings exist once per component, and each create call builds a new component, so they
 * are not shared across calls.
 */
@ProjectScope
internal interface NavigationComponent : NavigationApi {
    companion object {

        /**
         * Creates an instance of the NavigationApi using NavigationComponent.
         *
         * @return The created NavigationApi instance.
         */
        fun create(): NavigationApi = DaggerNavigationComponent.builder()
            .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
            .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
            .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
            .build()
    }
}
