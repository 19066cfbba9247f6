package ru.melrano.sdakit.messages.domain.models.events

import org.json.JSONObject

/**
 * The answer to a server command, sent back with the id of the message that asked for it.
 */
public data class ResponseEvent(public val requestMessageId: Long, public val json: JSONObject)
