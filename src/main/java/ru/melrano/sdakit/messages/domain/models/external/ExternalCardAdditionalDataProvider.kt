package ru.melrano.sdakit.messages.domain.models.external

import org.json.JSONObject

/**
 * Extra data that host-rendered cards get along with their JSON.
 */
interface ExternalCardAdditionalDataProvider {
    fun additionalData(card: JSONObject): JSONObject?
}
