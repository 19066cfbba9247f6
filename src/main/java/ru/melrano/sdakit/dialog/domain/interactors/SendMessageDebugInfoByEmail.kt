package ru.melrano.sdakit.dialog.domain.interactors

/**
 * Sends the debug data of a message by e-mail. Nothing in the kit reads it beyond the dialog api.
 */
interface SendMessageDebugInfoByEmail
