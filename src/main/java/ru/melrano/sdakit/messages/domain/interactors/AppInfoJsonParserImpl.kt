package ru.melrano.sdakit.messages.domain.interactors

import javax.inject.Inject
import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.Appearance
import ru.melrano.sdakit.messages.domain.CanvasType
import ru.melrano.sdakit.messages.domain.FrontendType
import ru.melrano.sdakit.messages.domain.OrientationType

/**
 * Picks the [AppInfo] kind by "frontendType"; the raw JSON is kept as the app info's raw text.
 * An unknown front end, or an app with no id, gives null.
 */
internal class AppInfoJsonParserImpl @Inject constructor() : AppInfoJsonParser {

    override fun parse(json: JSONObject): AppInfo? {
        val raw = json.toString()
        val id = json.optString("applicationId")
        val projectId = json.optString("projectId").ifEmpty { null }
        val systemName = json.optString("systemName")
        val affiliationType = json.optString("affiliationType")
        val appearance = json.optJSONObject("appearance")?.let { Appearance(it.toString()) }
        val type = json.optString("frontendType")
        if (type == FrontendType.EMBEDDED_APP.typeName()) {
            return if (systemName.isEmpty()) null else AppInfo.Embedded(
                id = id, raw = raw, projectId = projectId, systemName = systemName,
                affiliationType = affiliationType, appearance = appearance
            )
        }
        if (id.isEmpty()) return null
        return when (type) {
            FrontendType.APK.typeName() -> AppInfo.Apk(id, raw, projectId, affiliationType)
            FrontendType.DIALOG.typeName() -> AppInfo.Dialog(id, raw, projectId)
            FrontendType.CHAT_APP.typeName() -> AppInfo.Chat(
                id = id, raw = raw, projectId = projectId, affiliationType = affiliationType,
                appearance = appearance,
                botNickname = json.optString("botNickname").ifEmpty { null },
                c2bEnabled = json.optBoolean("c2bEnabled", false),
                showInTray = json.optBoolean("showInTray", true)
            )
            FrontendType.WEB_APP.typeName() -> AppInfo.WebView(
                uri = json.optString("uri"), id = id, raw = raw, projectId = projectId,
                systemName = systemName, affiliationType = affiliationType, appearance = appearance,
                showInTray = json.optBoolean("showInTray", true),
                canvasType = CanvasType.values().firstOrNull { it.type == json.optString("canvasType") }
                    ?: CanvasType.ORDINARY,
                availableOrientation = OrientationType.values()
                    .firstOrNull { it.type == json.optString("availableOrientation") } ?: OrientationType.DEFAULT,
                allowFastRunApp = json.optBoolean("allowFastRunApp", false)
            )
            else -> null
        }
    }
}
