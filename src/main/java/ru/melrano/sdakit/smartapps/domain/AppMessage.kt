package ru.melrano.sdakit.smartapps.domain

import org.json.JSONObject
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * A message a smart app sends to the voice server: its payload under the message name.
 */
data class AppMessage(val appInfo: AppInfo, val messageName: String, val payload: JSONObject) {

    fun toMessageData(): MessageData = MessageData(messageName, payload, appInfo)
}
