package ru.melrano.sdakit.dialog.domain.tray

/**
 * The dialog's source of tray items. Nothing in the kit reads it beyond the dialog api.
 */
interface AssistantTraySource
