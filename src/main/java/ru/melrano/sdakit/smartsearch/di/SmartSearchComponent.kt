/*
 * Dagger component that assembles smart search from three modules and three dependency APIs and
 * exposes the result as SmartSearchApi. The create function is the entry point: the caller passes
 * SmartSearchDependencies, and the config and threading APIs are fetched through
 * ApiHelpers.getApi.
 */
package ru.melrano.sdakit.smartsearch.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

/**
 * @suppress
 */
@Component(
    dependencies = [
        CoreConfigApi::class,
        SmartSearchDependencies::class,
        ThreadingRxApi::class
    ],
    modules = [
        SmartSearchModule::class,
        SmartSearchDomainModule::class,
        SmartSearchDataModule::class
    ]
)
/**
 * Scoped bindings are shared within one component instance, so separate create calls do not share
 * them.
 */
@ProjectScope
internal interface SmartSearchComponent : SmartSearchApi {

    companion object {

        fun create(
            dependencies: SmartSearchDependencies
        ): SmartSearchApi {
            return SmartSearchComponentBuilder.builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .smartSearchDependencies(dependencies)
                .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
                .build()
        }
    }
}
