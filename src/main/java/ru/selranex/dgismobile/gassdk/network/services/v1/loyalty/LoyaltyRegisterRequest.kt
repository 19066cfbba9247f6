/*
 * Serializable registration body; tos holds the version given to registerLoyalty, possibly null.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyRegisterRequest(
    val tos: String?
)
