/*
 * Builds the tray Dagger component. It serves TrayApi from the bindings in TrayModule and
 * TrayConfigModule, and it takes its config, platform and coroutine dependencies from other
 * registered APIs.
 */
package ru.melrano.sdakit.tray.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi

@Component(
    dependencies = [
        CoreConfigApi::class,
        CorePlatformApi::class,
        ThreadingCoroutineApi::class
    ],
    modules = [
        TrayModule::class,
        TrayConfigModule::class
    ]
)
/**
 * ProjectScope matches the scoped bindings in both modules, so each of those values is created
 * once per component instance.
 */
@ProjectScope
internal interface TrayComponent : TrayApi {

    companion object {
        fun create(): TrayComponent {
            // All three dependency setters are needed, because Dagger's build() throws if any one
            // is missing.
            return DaggerTrayComponent
                .builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
                .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                .build()
        }
    }

}
