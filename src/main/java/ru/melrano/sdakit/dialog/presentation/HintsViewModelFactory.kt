package ru.melrano.sdakit.dialog.presentation

/**
 * Makes the view models of the usage hints. Nothing in the kit reads it beyond the dialog api.
 */
interface HintsViewModelFactory
