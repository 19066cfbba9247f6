package ru.melrano.sdakit.dialog.ui.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory
import ru.melrano.sdakit.dialog.ui.presentation.views.background.BackgroundDrawablesRepository

/**
 * What the dialog's views share: the background drawables and the factory of screen visibility
 * controllers (one controller per screen shown).
 */
@Module
internal object DialogUiViewModule {

    @[Provides ProjectScope]
    fun backgroundDrawablesRepository(): BackgroundDrawablesRepository = BackgroundDrawablesRepository()

    @Provides
    fun screenUiVisibilityControllerFactory(): ScreenUiVisibilityControllerFactory =
        ScreenUiVisibilityControllerFactory()
}
