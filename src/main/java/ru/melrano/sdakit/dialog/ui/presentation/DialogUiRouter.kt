package ru.melrano.sdakit.dialog.ui.presentation

/**
 * Routes between the dialog's screens. Nothing in the kit calls it yet: it has no members.
 */
class DialogUiRouter
