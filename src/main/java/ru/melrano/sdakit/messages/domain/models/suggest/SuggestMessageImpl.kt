package ru.melrano.sdakit.messages.domain.models.suggest

import org.json.JSONArray
import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author

/**
 * The suggest buttons of an answer; its JSON is the answer's "suggestions" object under that key.
 */
internal data class SuggestMessageImpl(
    private val suggest: SuggestModel,
    override var timestamp: Long = System.currentTimeMillis()
) : SuggestMessage {

    override val author: Author = Author.ASSISTANT

    override val isVisible: Boolean get() = !suggest.isEmpty()

    override var isEnabled: Boolean = true

    override val json: JSONObject get() = suggest.toJson()

    override fun getContent(): SuggestModel = suggest

    override fun withTimestamp(timestamp: Long): SuggestMessage = copy(timestamp = timestamp)

    companion object {
        const val KEY_SUGGESTIONS = "suggestions"
        private const val KEY_BUTTONS = "buttons"
        private const val KEY_TITLE = "title"
        private const val KEY_ACTION = "action"

        fun SuggestModel.toJson(): JSONObject = JSONObject().put(KEY_SUGGESTIONS, JSONObject().put(KEY_BUTTONS,
            JSONArray(buttons.map { button -> JSONObject().put(KEY_TITLE, button.title).putOpt(KEY_ACTION, button.action) })))

        /** The buttons of a "suggestions" object; a button without a title is skipped. */
        fun parse(suggestions: JSONObject): SuggestModel {
            val buttons = suggestions.optJSONArray(KEY_BUTTONS) ?: return SuggestModel.Empty.create()
            return SuggestModel((0 until buttons.length()).mapNotNull { buttons.optJSONObject(it) }
                .filter { it.optString(KEY_TITLE).isNotEmpty() }
                .map { SuggestModel.Button(it.getString(KEY_TITLE), it.optJSONObject(KEY_ACTION)) })
        }
    }
}
