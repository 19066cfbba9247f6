package ru.melrano.sdakit.dialog.domain.interactors.messages

/**
 * Carries out the actions of the messages' buttons and cards. Nothing in the kit reads it beyond the dialog api.
 */
interface ActionProcessor
