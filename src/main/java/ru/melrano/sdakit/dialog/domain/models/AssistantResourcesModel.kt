package ru.melrano.sdakit.dialog.domain.models

/**
 * The assistant's resources as the dialog shows them. Nothing in the kit reads it beyond the dialog api.
 */
interface AssistantResourcesModel
