/*
 * Serializable payload that carries a single required integer max for discount details.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class GreenLoyaltyInfoDiscountApi(
    val max: Int,
)
