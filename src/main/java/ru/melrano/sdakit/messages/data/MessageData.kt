package ru.melrano.sdakit.messages.data

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * A system message to send: its payload under the message name, for the app it speaks for.
 */
data class MessageData(val messageName: String, val payload: JSONObject, val appInfo: AppInfo? = null)
