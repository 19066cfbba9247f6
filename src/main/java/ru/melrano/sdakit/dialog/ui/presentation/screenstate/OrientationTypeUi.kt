/*
 * Lists the dialog UI orientation choices, including a combined portrait-landscape value and a
 * default.
 */
package ru.melrano.sdakit.dialog.ui.presentation.screenstate

enum class OrientationTypeUi {
    PORTRAIT,
    LANDSCAPE,
    PORTRAIT_LANDSCAPE,
    DEFAULT
}
