package ru.melrano.sdakit.messages.data

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * A message of the exchange with the voice server: its JSON and the app it came from or goes to.
 */
data class Message(val json: JSONObject, val appInfo: AppInfo? = null)
