package ru.melrano.sdakit.messages.domain.models.greeting

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessageImpl.Companion.toJson

/**
 * The greeting's suggest buttons; its JSON is kept in the form the factory reads.
 */
internal data class GreetingsMessageImpl(
    override val suggest: SuggestModel,
    override var timestamp: Long = System.currentTimeMillis()
) : GreetingsMessage {

    override val author: Author = Author.ASSISTANT

    override val isVisible: Boolean get() = !suggest.isEmpty()

    override var isEnabled: Boolean = true

    override val json: JSONObject get() = suggest.toJson()

    override fun withTimestamp(timestamp: Long): GreetingsMessage = copy(timestamp = timestamp)
}
