package ru.melrano.sdakit.messages.domain

import ru.melrano.sdakit.messages.domain.models.MessageEvents

/**
 * Hands the actions that messages ask for to the [MessageEventWatcher]s.
 */
interface MessageEventDispatcher {
    fun dispatch(event: MessageEvents.Event)
}
