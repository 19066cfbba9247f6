package ru.melrano.sdakit.dialog.ui.presentation.views

import android.view.View

/**
 * The views of the dialog window as its controller builds them: one view, or the content with a
 * bottom panel that the host pins to the bottom edge over it.
 */
sealed class DialogViewLayout {

    data class Single(val view: View) : DialogViewLayout()

    data class Composite(val contentView: View, val bottomView: View) : DialogViewLayout()
}
