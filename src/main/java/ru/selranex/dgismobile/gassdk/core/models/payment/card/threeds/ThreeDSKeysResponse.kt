/*
 * Holds a key, its protocol version and expiration, each nullable.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds

data class ThreeDSKeysResponse(
    val keyValue: String?,
    val protocolVersion: String?,
    val keyExpiration: Long?,
)
