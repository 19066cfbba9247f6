package ru.melrano.sdakit.messages.domain.models.character

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author

/**
 * The character the server's answer names (the "id" of its "character"); it is not shown in the feed.
 */
internal data class CharacterMessageImpl(
    override val character: String,
    override val json: JSONObject,
    override val author: Author = Author.ASSISTANT
) : CharacterMessage {

    override val isVisible: Boolean = false

    override var isEnabled: Boolean = true

    override var timestamp: Long = System.currentTimeMillis()
}
