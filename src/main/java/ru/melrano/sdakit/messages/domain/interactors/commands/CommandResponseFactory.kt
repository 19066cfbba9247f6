package ru.melrano.sdakit.messages.domain.interactors.commands

import org.json.JSONObject
import ru.melrano.sdakit.contacts.domain.Contact
import ru.melrano.sdakit.messages.domain.models.commands.CommandResponse
import ru.melrano.sdakit.messages.domain.models.meta.PermissionModel
import ru.melrano.sdakit.smartsearch.domain.SmartSearchFeature

/**
 * Factory for creating [CommandResponse]
 */
interface CommandResponseFactory {

    /** Generates a response to a list of permissions. */
    fun permissionsResponse(permissions: List<PermissionModel>): CommandResponse

    /** Generates a response from a JSON object. */
    fun fromJson(json: JSONObject): CommandResponse

    /**
     * For P2P command responses
     */
    val p2P: P2P

    /**
     * For Smart Search
     */
    fun smartSearchResponse(features: List<SmartSearchFeature>): CommandResponse

    /**
     * Builders of responses to P2P commands, reached through [p2P].
     */
    interface P2P {

        fun contactPhoneResponse(phone: String, isTimeout: Boolean = false): CommandResponse

        /**
         * The map key is the contact's hash string.
         */
        fun hashedContactsResponse(hashToContactMap: Map<String, Contact>): CommandResponse

        /**
         * Contacts are keyed by Int, and isTimeout defaults to false.
         */
        fun contactsResponse(permissionGranted: Boolean, contacts: Map<Int, Contact>, isTimeout: Boolean = false): CommandResponse

        fun phoneExistsResponse(phone: String, exists: Boolean): CommandResponse
    }
}
