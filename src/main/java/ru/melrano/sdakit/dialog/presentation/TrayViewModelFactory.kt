package ru.melrano.sdakit.dialog.presentation

/**
 * Makes the view models of the dialog's tray. Nothing in the kit reads it beyond the dialog api.
 */
interface TrayViewModelFactory
