/*
 * Serializable 3-D Secure key with its protocol version and expiration; all three fields are
 * non-null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.threeds

import kotlinx.serialization.Serializable

@Serializable
data class ThreeDSKeysInstanceApi(
    val keyValue: String,
    val protocolVersion: String,
    val keyExpiration: Long,
)
