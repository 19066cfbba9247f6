/*
 * A Dagger component that implements CoreConfigApi from CoreConfigModule bindings, plus what
 * CoreConfigDependencies and CorePlatformDependencies supply. Its ProjectScope bindings are
 * created once for each component instance.
 */
package ru.melrano.sdakit.core.config.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies

@Component(
    modules = [
        CoreConfigModule::class,
    ],
    dependencies = [
        CoreConfigDependencies::class,
        CorePlatformDependencies::class,
    ],
)
@ProjectScope
interface CoreConfigComponent : CoreConfigApi {

    @Component.Factory
    interface Factory {
        fun create(
            coreConfigDependencies: CoreConfigDependencies,
            corePlatformDependencies: CorePlatformDependencies,
        ): CoreConfigApi
    }

    companion object {
        /**
         * Returns the generated component typed as CoreConfigApi, so callers only see the API
         * members.
         */
        fun create(
            coreConfigDependencies: CoreConfigDependencies,
            corePlatformDependencies: CorePlatformDependencies,
        ): CoreConfigApi = DaggerCoreConfigComponent.factory().create(
            coreConfigDependencies = coreConfigDependencies,
            corePlatformDependencies = corePlatformDependencies,
        )
    }
}
