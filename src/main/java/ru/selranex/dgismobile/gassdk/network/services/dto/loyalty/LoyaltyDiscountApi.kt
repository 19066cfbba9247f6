/*
 * Serializable wrapper holding one required integer field, the maximum discount.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyDiscountApi(
    val max: Int,
)
