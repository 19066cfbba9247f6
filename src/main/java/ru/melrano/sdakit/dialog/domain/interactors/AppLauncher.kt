package ru.melrano.sdakit.dialog.domain.interactors

/**
 * Opens an application the assistant's answer names. Nothing in the kit reads it beyond the dialog api.
 */
interface AppLauncher
