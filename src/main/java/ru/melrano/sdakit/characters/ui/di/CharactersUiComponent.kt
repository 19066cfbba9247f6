/*
 * Builds the Dagger graph for CharactersUiApi from the characters UI modules. Its component
 * dependencies are the characters, core platform, dialog config and themes APIs.
 */
package ru.melrano.sdakit.characters.ui.di

import dagger.Component
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.themes.di.ThemesApi

@Component(
    dependencies = [
        CharactersApi::class,
        CorePlatformApi::class,
        DialogConfigApi::class,
        ThemesApi::class
    ],
    modules = [
        CharactersUiModule::class,
        CharactersUiBindingsModule::class
    ]
)
@ProjectScope
internal interface CharactersUiComponent : CharactersUiApi {

    companion object {
        fun createApi(): CharactersUiApi {
            // Every dependency listed in the component annotation must be set before build(), or
            // Dagger rejects the build; each one here comes from ApiHelpers.getApi().
            return DaggerCharactersUiComponent.builder()
                .charactersApi(ApiHelpers.getApi())
                .corePlatformApi(ApiHelpers.getApi())
                .dialogConfigApi(ApiHelpers.getApi())
                .themesApi(ApiHelpers.getApi())
                .build()
        }
    }

}
