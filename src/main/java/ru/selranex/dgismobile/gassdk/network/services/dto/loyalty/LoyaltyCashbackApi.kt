/*
 * Serializable holder of three required integer cashback values: max, regular, primeGreenCard.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCashbackApi(
    val max: Int,
    val regular: Int,
    val primeGreenCard: Int
)
