package ru.melrano.sdakit.dialog.presentation

/**
 * Makes the view models of the assistant's avatar. Nothing in the kit reads it beyond the dialog api.
 */
interface AvatarViewModelFactory
