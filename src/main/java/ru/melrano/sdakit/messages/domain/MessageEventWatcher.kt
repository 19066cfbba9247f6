package ru.melrano.sdakit.messages.domain

import io.reactivex.Observable
import ru.melrano.sdakit.messages.domain.models.MessageEvents

/**
 * Watches the actions that messages ask for.
 */
interface MessageEventWatcher {
    fun observeEvents(): Observable<MessageEvents.Event>
}
