/*
 * Dagger component exposing ExternalCardRendererApi, built from ExternalCardRendererModule and a
 * caller-supplied ExternalCardRendererDependencies.
 */
package ru.melrano.sdakit.external.di

import dagger.Component
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Component(
    modules = [ExternalCardRendererModule::class],
    dependencies = [ExternalCardRendererDependencies::class],
)
@ProjectScope
public interface ExternalCardRendererComponent : ExternalCardRendererApi {

    public companion object ExternalCardRendererComponentFactory {
        /**
         * The caller passes the dependencies in directly, with no ApiHelpers lookup, and each call
         * yields a new scoped component.
         */
        public fun create(
            externalCardRendererDependencies: ExternalCardRendererDependencies
        ): ExternalCardRendererApi = DaggerExternalCardRendererComponent.builder()
            .externalCardRendererDependencies(externalCardRendererDependencies)
            .build()
    }
}
