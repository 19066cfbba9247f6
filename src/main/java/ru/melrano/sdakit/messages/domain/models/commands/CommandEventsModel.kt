package ru.melrano.sdakit.messages.domain.models.commands

import io.reactivex.Observable

/**
 * The server commands received, for those who act on them.
 */
interface CommandEventsModel {
    fun observeCommands(): Observable<Command>
}
