/*
 * Assembles the multi-activity feature's Dagger graph from a single upstream dependency,
 * CorePlatformApi, fetched through ApiHelpers.getApi, plus the bindings in MultiActivityModule.
 */
package ru.melrano.sdakit.multiactivity.di

import dagger.Component
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

/**
 * Dagger component providing [MultiActivityApi].
 */
@ProjectScope
@Component(
    dependencies = [CorePlatformApi::class],
    modules = [MultiActivityModule::class]
)
internal interface MultiActivityComponent : MultiActivityApi {

    companion object {
        /**
         * This returns the concrete component type rather than the Api interface, so in-module
         * callers get the component itself. Each call builds a fresh graph.
         */
        fun buildComponent(): MultiActivityComponent {
            return DaggerMultiActivityComponent.builder()
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .build()
        }
    }
}
