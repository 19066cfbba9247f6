package ru.melrano.sdakit.dialog.domain.openassistant

/**
 * Reports the request of the greetings. Nothing in the kit reads it beyond the dialog api.
 */
interface GetGreetingsReporter
