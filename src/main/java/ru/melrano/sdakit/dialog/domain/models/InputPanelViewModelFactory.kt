package ru.melrano.sdakit.dialog.domain.models

/**
 * Makes the view models of the dialog's input panel; each call a new one, for one panel.
 */
interface InputPanelViewModelFactory {

    fun create(): InputPanelViewModel
}
