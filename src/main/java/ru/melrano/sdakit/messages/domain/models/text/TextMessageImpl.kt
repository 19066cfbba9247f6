package ru.melrano.sdakit.messages.domain.models.text

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.DynamicMessage

/**
 * A text bubble. Its JSON is the bubble as the server sends it, with the author beside it, so a
 * stored message reads back the same.
 */
internal data class TextMessageImpl(
    override var text: String,
    override val author: Author,
    override var expandPolicy: ExpandPolicy = ExpandPolicy.AUTO_EXPAND,
    override var useMarkdown: Boolean = false,
    override val dynamicMessageId: String? = null,
) : TextMessage {

    override var isEnabled: Boolean = true

    override val isVisible: Boolean get() = text.isNotEmpty()

    override var timestamp: Long = System.currentTimeMillis()

    override val childDynamicMessages: List<DynamicMessage>? = null

    override fun replaceChildDynamicMessage(index: Int, newMessage: DynamicMessage) {}

    override val json: JSONObject
        get() = JSONObject()
            .put(KEY_AUTHOR, author.name)
            .put(KEY_BUBBLE, JSONObject()
                .put(KEY_TEXT, text)
                .put(KEY_EXPAND_POLICY, expandPolicy.key)
                .put(KEY_MARKDOWN, useMarkdown)
                .apply { dynamicMessageId?.let { put(KEY_DYNAMIC_ID, it) } })

    companion object {
        const val KEY_AUTHOR = "author"
        const val KEY_BUBBLE = "bubble"
        const val KEY_TEXT = "text"
        const val KEY_EXPAND_POLICY = "expand_policy"
        const val KEY_MARKDOWN = "markdown"
        const val KEY_DYNAMIC_ID = "dynamic_message_id"
    }
}
