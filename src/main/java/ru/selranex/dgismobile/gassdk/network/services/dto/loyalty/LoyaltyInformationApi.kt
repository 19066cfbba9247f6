/*
 * Serializable pairing of a required discount with a nullable cashback block.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyInformationApi(
    val discount: LoyaltyDiscountApi,
    val cashback: LoyaltyCashbackApi?,
)
