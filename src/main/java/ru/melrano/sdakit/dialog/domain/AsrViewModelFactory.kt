package ru.melrano.sdakit.dialog.domain

/**
 * Makes the view models of the dialog's speech-recognition text. Nothing in the kit reads it beyond the dialog api.
 */
interface AsrViewModelFactory
