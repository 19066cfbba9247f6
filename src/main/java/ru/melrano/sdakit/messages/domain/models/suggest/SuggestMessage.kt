package ru.melrano.sdakit.messages.domain.models.suggest

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Wraps suggests in a message.
 *
 * @see SuggestModel
 */
interface SuggestMessage : Message {

    fun getContent(): SuggestModel
    /**
     * Returns the message carrying the given timestamp.
     */
    fun withTimestamp(timestamp: Long): SuggestMessage
}
