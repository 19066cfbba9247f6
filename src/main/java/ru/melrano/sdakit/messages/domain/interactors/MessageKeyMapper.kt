package ru.melrano.sdakit.messages.domain.interactors

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Gives the key under which a message is kept in the feed.
 */
interface MessageKeyMapper {
    fun key(message: Message): String
}
