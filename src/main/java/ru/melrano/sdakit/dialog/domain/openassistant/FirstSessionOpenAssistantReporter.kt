package ru.melrano.sdakit.dialog.domain.openassistant

/**
 * Reports the first opening of the assistant in a session. Nothing in the kit reads it beyond the dialog api.
 */
interface FirstSessionOpenAssistantReporter
