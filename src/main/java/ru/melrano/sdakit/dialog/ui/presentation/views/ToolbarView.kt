package ru.melrano.sdakit.dialog.ui.presentation.views

import io.reactivex.Observable

/**
 * The toolbar of the dialog window: its exit and launch buttons, shown or hidden.
 */
internal interface ToolbarView {

    val observeExitButtonClicked: Observable<Any>

    val observeLaunchButtonClicked: Observable<Any>

    val isVisible: Boolean

    fun show()

    fun hide()

    fun hideLaunchButton()

    fun showLaunchButton()
}
