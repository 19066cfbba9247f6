package ru.melrano.sdakit.dialog.presentation

/**
 * Makes the view models of the dialog's notifications. Nothing in the kit reads it beyond the dialog api.
 */
interface NotificationViewModelFactory
