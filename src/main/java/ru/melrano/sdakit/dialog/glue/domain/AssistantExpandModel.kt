package ru.melrano.sdakit.dialog.glue.domain

/**
 * The glue between the dialog and the screens that expand the assistant. Nothing in the kit reads
 * it yet: it has no members.
 */
class AssistantExpandModel
