package ru.melrano.sdakit.dialog.glue.domain

/**
 * The insets of the dialog's window, shared with the screens drawn over it. Nothing in the kit
 * reads it yet: it has no members.
 */
class DialogInsetsRepository
