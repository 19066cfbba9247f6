package ru.melrano.sdakit.dialog.domain

/**
 * Makes the view models of the assistant dialog screen. Nothing in the kit reads it beyond the dialog api.
 */
interface DialogViewModelFactory
