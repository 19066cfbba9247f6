package ru.melrano.sdakit.messages.domain.models.hint

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author

/**
 * The hints of an answer, with the JSON they were read from.
 */
internal data class HintsMessageImpl(
    override val hints: HintList,
    override val json: JSONObject
) : HintsMessage {

    override val author: Author = Author.ASSISTANT

    override val isVisible: Boolean = false

    override var isEnabled: Boolean = true

    override var timestamp: Long = System.currentTimeMillis()
}
