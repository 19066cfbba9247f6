package ru.melrano.sdakit.messages.domain.interactors.hint

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.hint.HintsMessage

/**
 * Builds [HintsMessage]s from server JSON.
 */
interface HintsMessageFactory {
    fun from(json: JSONObject): HintsMessage?
}
