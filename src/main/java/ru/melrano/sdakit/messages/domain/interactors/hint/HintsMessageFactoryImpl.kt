package ru.melrano.sdakit.messages.domain.interactors.hint

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.hint.HintList
import ru.melrano.sdakit.messages.domain.models.hint.HintsMessage
import ru.melrano.sdakit.messages.domain.models.hint.HintsMessageImpl

/**
 * Reads the "hints" of an answer: the texts of its items, in order.
 */
internal class HintsMessageFactoryImpl : HintsMessageFactory {

    override fun from(json: JSONObject): HintsMessage? {
        val items = json.optJSONObject("hints")?.optJSONArray("items") ?: return null
        val hints = (0 until items.length()).mapNotNull { items.optJSONObject(it)?.optString("text") }.filter { it.isNotEmpty() }
        return HintsMessageImpl(HintList(hints), json)
    }
}
