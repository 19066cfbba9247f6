package ru.melrano.sdakit.messages.domain.models.toolbar

import org.json.JSONObject

/**
 * A button of a smart app's header, with the action it sends when pressed.
 */
public data class HeaderButton(public val type: String, public val action: JSONObject?)
