package ru.melrano.sdakit.dialog.domain.openassistant

/**
 * Reports each opening of the assistant. Nothing in the kit reads it beyond the dialog api.
 */
interface OpenAssistantReporter
