package ru.melrano.sdakit.messages.domain.models

import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * The kind of an action a server command asks for, named by its type string.
 */
public data class MessageEvents(public val type: String) {

    /**
     * One dispatched action, with the app whose message carried it.
     */
    public data class Event(public val events: MessageEvents, public val appInfo: AppInfo? = null)
}
