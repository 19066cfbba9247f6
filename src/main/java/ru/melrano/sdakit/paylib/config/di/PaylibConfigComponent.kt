/*
 * Dagger component that reads both config providers from PaylibConfigDependencies and exposes them
 * as PaylibConfigApi.
 */
package ru.melrano.sdakit.paylib.config.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
@Component(
    dependencies = [PaylibConfigDependencies::class]
)
internal interface PaylibConfigComponent : PaylibConfigApi {

    companion object {
        /**
         * Each call builds a new, separate component from the given dependencies.
         */
        fun create(
            paylibConfigDependencies: PaylibConfigDependencies
        ): PaylibConfigApi =
            DaggerPaylibConfigComponent.builder()
                .paylibConfigDependencies(paylibConfigDependencies)
                .build()
    }
}
