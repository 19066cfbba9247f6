package ru.melrano.sdakit.messages.domain.interactors.commands

import org.json.JSONArray
import org.json.JSONObject
import ru.melrano.sdakit.contacts.domain.Contact
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.commands.CommandResponse
import ru.melrano.sdakit.messages.domain.models.events.ResponseEvent
import ru.melrano.sdakit.messages.domain.models.meta.PermissionModel
import ru.melrano.sdakit.smartsearch.domain.SmartSearchFeature

/**
 * Answers to server commands: each is a system message, its name and payload, sent back with the
 * id of the message that asked.
 */
internal class CommandResponseFactoryImpl : CommandResponseFactory {

    override fun permissionsResponse(permissions: List<PermissionModel>): CommandResponse =
        Response("PERMISSIONS", JSONObject().put("permissions", JSONArray(permissions.map {
            JSONObject().put("type", it.permission.permissionName).put("status", if (it.granted) "granted" else "denied")
        })))

    override fun fromJson(json: JSONObject): CommandResponse =
        Response(json.optString(KEY_NAME), json.optJSONObject(KEY_PAYLOAD) ?: JSONObject())

    override val p2P: CommandResponseFactory.P2P = object : CommandResponseFactory.P2P {

        override fun contactPhoneResponse(phone: String, isTimeout: Boolean): CommandResponse =
            Response("CONTACT_PHONE", JSONObject().put("phone", phone).put("is_timeout", isTimeout))

        override fun hashedContactsResponse(hashToContactMap: Map<String, Contact>): CommandResponse =
            Response("HASHED_CONTACTS", JSONObject().put("contacts", JSONArray(hashToContactMap.map { (hash, contact) ->
                JSONObject().put("hash", hash).put("id", contact.localId).put("name", contact.name)
            })))

        override fun contactsResponse(permissionGranted: Boolean, contacts: Map<Int, Contact>, isTimeout: Boolean): CommandResponse =
            Response("CONTACTS", JSONObject()
                .put("permission_granted", permissionGranted)
                .put("is_timeout", isTimeout)
                .put("contacts", JSONArray(contacts.map { (id, contact) ->
                    JSONObject().put("id", id).put("name", contact.name).put("phone", contact.phone)
                })))

        override fun phoneExistsResponse(phone: String, exists: Boolean): CommandResponse =
            Response("CONTACT_EXISTS", JSONObject().put("phone", phone).put("exists", exists))
    }

    override fun smartSearchResponse(features: List<SmartSearchFeature>): CommandResponse =
        Response("SMART_SEARCH", JSONObject().put("features", JSONArray(features.map {
            JSONObject().put("title", it.title).putOpt("subtitle", it.subtitle).put("deeplink", it.deeplink)
        })))

    private data class Response(val messageName: String, val payload: JSONObject) : CommandResponse {

        override val author: Author = Author.USER

        override val isVisible: Boolean = false

        override var isEnabled: Boolean = true

        override var timestamp: Long = System.currentTimeMillis()

        override val json: JSONObject get() = JSONObject().put(KEY_NAME, messageName).put(KEY_PAYLOAD, payload)

        override fun buildResponse(requestMessageId: Long): ResponseEvent = ResponseEvent(requestMessageId, json)
    }

    private companion object {
        const val KEY_NAME = "messageName"
        const val KEY_PAYLOAD = "payload"
    }
}
