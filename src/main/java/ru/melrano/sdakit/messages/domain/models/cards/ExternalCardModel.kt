package ru.melrano.sdakit.messages.domain.models.cards

import org.json.JSONObject

/**
 * A card of a type the host renders: its type and JSON, handed to the host's renderer.
 */
public data class ExternalCardModel(public val type: String, public val json: JSONObject) : CardModel
