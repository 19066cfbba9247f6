package ru.melrano.sdakit.dialog.ui.presentation

/**
 * Holds which part of the dialog has the focus. Nothing in the kit calls it yet: it has no members.
 */
class DialogFocusManager
