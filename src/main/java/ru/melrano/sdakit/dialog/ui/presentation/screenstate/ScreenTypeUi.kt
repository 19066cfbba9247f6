/*
 * A two-valued screen type for dialog UI state: ordinary or fullscreen.
 */
package ru.melrano.sdakit.dialog.ui.presentation.screenstate

enum class ScreenTypeUi {
    ORDINARY,
    FULLSCREEN
}
