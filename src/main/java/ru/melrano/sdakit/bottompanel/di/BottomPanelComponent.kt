/*
 * Dagger component that builds both bottom panel objects from its two modules and the supplied
 * CoreConfigApi, holding project-scoped bindings.
 */
package ru.melrano.sdakit.bottompanel.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component(
    modules = [
        BottomPanelModule::class,
        ConfigModule::class
    ],
    dependencies = [
        CoreConfigApi::class
    ]
)
@ProjectScope
interface BottomPanelComponent : BottomPanelApi {

    companion object {

        fun createComponent(): BottomPanelComponent {
            // The CoreConfigApi comes from ApiHelpers, and each call builds a new component
            // instance.
            return DaggerBottomPanelComponent.builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .build()
        }
    }
}
