package ru.melrano.sdakit.fake.messages.domain

import org.json.JSONObject

/**
 * Answers a system message locally instead of the server; null when it does not handle it.
 */
interface SystemMessageHandler {
    fun handle(systemMessage: JSONObject): JSONObject?
}
