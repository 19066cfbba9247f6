package ru.melrano.sdakit.messages.domain.models.cards

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.Message

/**
 * A card of the assistant's answer: its model, and the item JSON it was read from.
 */
internal data class CardMessageImpl(
    val card: CardModel,
    override val json: JSONObject,
    override val author: Author = Author.ASSISTANT
) : Message {

    override val isVisible: Boolean = true

    override var isEnabled: Boolean = true

    override var timestamp: Long = System.currentTimeMillis()
}
