package ru.melrano.sdakit.messages.domain.models.text

import androidx.annotation.Keep
import ru.melrano.sdakit.messages.domain.models.DynamicMessage
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.Author
import org.json.JSONObject

/**
 * A text message.
 */
@Keep
interface TextMessage : Message {

    override val author: Author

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
    override val dynamicMessageId: String?

    /** JSON-объект сообщения. */
    override val json: JSONObject

    /**
     * Политика раскрытия панели при появлении сообщения.
     */
    var expandPolicy: ExpandPolicy

    /**
     * Дочерние динамические сообщения.
     */
    override val childDynamicMessages: List<DynamicMessage>?

    override fun replaceChildDynamicMessage(index: Int, newMessage: DynamicMessage)
}
