/*
 * Builds the themes Dagger component from ThemesModule, ThemesColorModule and CoreConfigApi, and
 * returns it as ThemesApi.
 */
package ru.melrano.sdakit.themes.di

import dagger.Component
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@ProjectScope
@Component(
    modules = [ThemesModule::class, ThemesColorModule::class],
    dependencies = [CoreConfigApi::class]
)
interface ThemesComponent : ThemesApi {

    companion object {
        fun create(): ThemesApi {
            // The generated builder must receive CoreConfigApi before build, and each create call
            // produces a fresh ProjectScope graph.
            return DaggerThemesComponent.builder()
                .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                .build()
        }
    }
}
