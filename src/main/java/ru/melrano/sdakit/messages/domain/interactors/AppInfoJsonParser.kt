package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * Reads an [AppInfo] from the "app_info" object of a server message.
 */
interface AppInfoJsonParser {
    fun parse(json: JSONObject): AppInfo?
}
