/*
 * Serializable payload of three integer cashback figures, each required because none has a
 * default.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class GreenLoyaltyInfoCashbackApi(
    val max: Int,
    val regular: Int,
    val primeGreenCard: Int,
)
