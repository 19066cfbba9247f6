package ru.melrano.sdakit.messages.domain.models.text

import androidx.annotation.Keep
import messagemodel.DynamicMessage
import messagemodel.Message
import messagemodel.MessageAuthor
import org.json.JSONObject

/**
 * A text message.
 */
@Keep
interface TextMessage : Message {

    override val author: MessageAuthor

    /** Текст. */
    var text: String

    /**
     * isEnabled and timestamp are var, so implementations must let them be set after creation;
     * isVisible stays read-only.
     */
    override var isEnabled: Boolean

    override val isVisible: Boolean

    override var timestamp: Long

    /**
     * Указывает, должно ли текстовое сообщение отображаться с разметкой Markdown.
     */
    var useMarkdown: Boolean

    /**
     * Идентификатор динамического сообщения.
     */
    val dynamicMessageId: String?

    /** JSON-объект сообщения. */
    override val json: JSONObject

    /**
     * Политика раскрытия панели при появлении сообщения.
     */
    var expandPolicy: ExpandPolicy

    /**
     * Дочерние динамические сообщения.
     */
    val childDynamicMessages: List<*>?

    fun replaceChildDynamicMessage(index: Int, message: DynamicMessage)
}
