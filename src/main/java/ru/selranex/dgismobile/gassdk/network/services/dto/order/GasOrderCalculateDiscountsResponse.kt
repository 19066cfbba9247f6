/*
 * Serializable response that pairs the applicable loyalty discounts with the order calculation
 * result.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
data class GasOrderCalculateDiscountsResponse(
    val discounts: GasOrderLoyaltyApplicableApi,
    val calculation: GasOrderCalculateApi,
)
