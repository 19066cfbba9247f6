package ru.melrano.sdakit.messages.domain.models

import org.json.JSONObject

/**
 * An item of an answer that the feed doesn't show (a command, or a card no parser reads), kept as
 * its JSON.
 */
internal data class RawJsonMessage(
    override val json: JSONObject,
    override val author: Author = Author.ASSISTANT
) : Message {

    override val isVisible: Boolean = false

    override var isEnabled: Boolean = true

    override var timestamp: Long = System.currentTimeMillis()
}
