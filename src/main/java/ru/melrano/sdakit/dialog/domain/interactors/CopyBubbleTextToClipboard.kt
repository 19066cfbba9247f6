package ru.melrano.sdakit.dialog.domain.interactors

/**
 * Copies the text of a dialog bubble to the clipboard. Nothing in the kit reads it beyond the dialog api.
 */
interface CopyBubbleTextToClipboard
