package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject

/**
 * Reads whether a server message asks to bring its app to the front.
 */
interface AppActivationFlagParser {
    fun shouldActivate(json: JSONObject): Boolean
}
