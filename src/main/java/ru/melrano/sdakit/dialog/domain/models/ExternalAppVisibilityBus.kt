package ru.melrano.sdakit.dialog.domain.models

/**
 * Tells whether an external application opened from the dialog is on screen. Nothing in the kit reads it beyond the dialog api.
 */
interface ExternalAppVisibilityBus
