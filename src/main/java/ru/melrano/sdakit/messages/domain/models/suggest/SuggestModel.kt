package ru.melrano.sdakit.messages.domain.models.suggest

import org.json.JSONObject

/**
 * The suggest buttons shown under the assistant's answer.
 */
public data class SuggestModel(public val buttons: List<Button>) {

    public fun isEmpty(): Boolean = buttons.isEmpty()

    /**
     * A button's title and the action it sends when pressed.
     */
    public data class Button(public val title: String, public val action: JSONObject?)

    public object Empty {
        public fun create(): SuggestModel = SuggestModel(emptyList())
    }
}
