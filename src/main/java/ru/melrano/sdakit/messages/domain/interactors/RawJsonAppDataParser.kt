package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject

/**
 * Takes the data meant for a smart app out of a server message.
 */
interface RawJsonAppDataParser {
    fun parse(json: JSONObject): String?
}
