/*
 * Lists the five objects the dialog UI module offers to other modules, all as read-only properties
 * on an Api marker interface.
 */
package ru.melrano.sdakit.dialog.ui.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.dialog.ui.config.DialogUiFeatureFlag
import ru.melrano.sdakit.dialog.ui.presentation.DialogFocusManager
import ru.melrano.sdakit.dialog.ui.presentation.DialogUiRouter
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory
import ru.melrano.sdakit.dialog.ui.presentation.views.background.BackgroundDrawablesRepository

public interface DialogUiApi : Api {

    public val dialogUiRouter: DialogUiRouter

    public val dialogUiFeatureFlag: DialogUiFeatureFlag

    public val dialogFocusManager: DialogFocusManager

    public val backgroundDrawablesRepository: BackgroundDrawablesRepository

    /**
     * A factory is exposed rather than a controller, so each caller creates its own visibility
     * controller.
     */
    public val screenUiVisibilityControllerFactory: ScreenUiVisibilityControllerFactory
}
