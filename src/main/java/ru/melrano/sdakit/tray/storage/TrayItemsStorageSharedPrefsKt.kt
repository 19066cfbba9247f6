/*
 * Converts a TrayItem and its Icon variants to and from JSONObject. Each icon variant is written
 * with its own keys, so the keys present identify the variant when it is read back. fromJson
 * requires id, icon, deepLink, priority, timestamp and showCollapsed. It treats label and
 * secondaryIcon as optional.
 */
@file:JvmName("TrayItemsStorageSharedPrefsKt")

package ru.melrano.sdakit.tray.storage

import org.json.JSONObject
import ru.melrano.sdakit.core.utils.getStrict
import ru.melrano.sdakit.core.utils.json.optStringNullable
import ru.melrano.sdakit.tray.data.Priority
import ru.melrano.sdakit.tray.data.TrayItem

/**
 * Throws IllegalArgumentException when the key is absent or its value is not a JSON object.
 */
private fun JSONObject.getIcon(name: String): TrayItem.Icon = requireNotNull(optIconNullable(name))

private fun JSONObject.optIconNullable(name: String): TrayItem.Icon? {
    val iconObject = optJSONObject(name) ?: return null
    // The order of checks decides the variant. For example, an object holding both url and title
    // decodes as RemoteIcon. An object with none of the checked keys becomes ResUriIcon.
    return when {
        iconObject.has("url") -> {
            TrayItem.Icon.RemoteIcon(
                url = iconObject.getString("url"),
                hash = iconObject.optStringNullable("hash")
            )
        }
        iconObject.has("resourceId") -> {
            TrayItem.Icon.ResourceIcon(iconObject.getInt("resourceId"))
        }
        iconObject.has("title") -> {
            // Both title and placeholder_id must be present, or getString throws.
            TrayItem.Icon.PlaceholderDescriptor(
                iconObject.getString("title"),
                iconObject.getString("placeholder_id")
            )
        }
        else -> {
            TrayItem.Icon.ResUriIcon(uriString = iconObject.optString("uriString", ""))
        }
    }.getStrict()
}

private fun TrayItem.Icon.toJson(): JSONObject = when(this) {
    is TrayItem.Icon.RemoteIcon -> JSONObject().apply {
        put("url", url)
        // hash is written only when it is non-null. On reading, optIconNullable treats it as
        // optional.
        hash?.let {
            put("hash", it)
        }
    }
    is TrayItem.Icon.ResourceIcon -> JSONObject().apply {
        put("resourceId", resourceId)
    }
    is TrayItem.Icon.ResUriIcon -> JSONObject().apply {
        put("uriString", uriString)
    }
    is TrayItem.Icon.PlaceholderDescriptor -> JSONObject().apply {
        put("title", title)
        put("placeholder_id", placeholderId)
    }
}.getStrict()

@Suppress("DEPRECATION")
internal fun fromJson(obj: JSONObject): TrayItem {
    val id = obj.getString("id")
    val icon = obj.getIcon("icon")
    val deepLink = obj.getString("deepLink")
    // The stored text must exactly match a Priority constant name, or enumValueOf throws
    // IllegalArgumentException.
    val priority = enumValueOf<Priority>(obj.getString("priority"))
    val timestamp = obj.getLong("timestamp")
    val showCollapsed = obj.getBoolean("showCollapsed")
    val label = obj.optStringNullable("label")
    // A missing secondaryIcon key yields null. A present but malformed one still throws.
    val secondaryIcon = obj.optIconNullable("secondaryIcon")
    return TrayItem(
        id = id,
        icon = icon,
        deepLink = deepLink,
        priority = priority,
        timestamp = timestamp,
        showCollapsed = showCollapsed,
        label = label,
        secondaryIcon = secondaryIcon
    )
}

internal fun TrayItem.toJson(): JSONObject {
    return JSONObject().apply {
        put("id", id)
        put("icon", icon.toJson())
        put("deepLink", deepLink)
        // The enum is stored as its name, which fromJson reads back with enumValueOf.
        put("priority", priority)
        put("timestamp", timestamp)
        put("showCollapsed", showCollapsed)
        // With a null label, put removes the key, so no label entry is stored.
        put("label", label)
        // putOpt leaves the key out when there is no secondary icon, which matches the optional
        // read in fromJson.
        putOpt("secondaryIcon", secondaryIcon?.toJson())
    }
}
