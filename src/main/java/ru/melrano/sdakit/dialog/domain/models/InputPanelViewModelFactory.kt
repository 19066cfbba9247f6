package ru.melrano.sdakit.dialog.domain.models

/**
 * Makes the view models of the dialog's input panel. Nothing in the kit reads it beyond the dialog api.
 */
interface InputPanelViewModelFactory
