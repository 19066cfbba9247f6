/*
 * Assembles the dialog UI Dagger graph from two modules plus seven other feature Apis, and hands
 * it out typed only as DialogUiApi. Callers use create(), which resolves every dependency through
 * getApi before building.
 */
package ru.melrano.sdakit.dialog.ui.di

import dagger.Component
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.themes.di.ThemesApi

/**
 * Members exposed by each dependency interface become injectable bindings inside this graph, and
 * the generated builder requires all seven before build().
 */
@Component(
    modules = [
        DialogUiViewModule::class,
        DialogUiModule::class
    ],
    dependencies = [
        DialogConfigApi::class,
        CoreConfigApi::class,
        AssistantStateApi::class,
        ThemesApi::class,
        CharactersApi::class,
        CharactersUiApi::class,
        CoreLoggingApi::class
    ]
)
@ProjectScope
internal interface DialogUiComponent : DialogUiApi {

    companion object ComponentFactory {

        fun create(): DialogUiApi {
            // Every dependency in @Component has a matching setter here. Leaving one out makes the
            // generated build() throw, and setter order does not matter.
            return DaggerDialogUiComponent.builder()
                .assistantStateApi(getApi(AssistantStateApi::class.java))
                .charactersApi(getApi(CharactersApi::class.java))
                .charactersUiApi(getApi(CharactersUiApi::class.java))
                .coreConfigApi(getApi(CoreConfigApi::class.java))
                .coreLoggingApi(getApi(CoreLoggingApi::class.java))
                .dialogConfigApi(getApi(DialogConfigApi::class.java))
                .themesApi(getApi(ThemesApi::class.java))
                .build()
        }
    }
}
