package ru.melrano.sdakit.dialog.domain.interactors

/**
 * Copies a whole dialog message to the clipboard. Nothing in the kit reads it beyond the dialog api.
 */
interface CopyMessageToClipboard
