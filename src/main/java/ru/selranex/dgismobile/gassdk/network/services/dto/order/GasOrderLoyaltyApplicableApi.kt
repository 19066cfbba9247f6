/*
 * Serializable loyalty result holding a nullable greenSpasibo value that describes the applicable
 * discount.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
data class GasOrderLoyaltyApplicableApi(
    val greenSpasibo: GasOrderLoyaltyApplicableValueApi?,
)
