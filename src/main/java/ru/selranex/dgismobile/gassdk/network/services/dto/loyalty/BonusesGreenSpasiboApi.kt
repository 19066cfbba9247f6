/*
 * Serializable payload that pairs a raw bonus state string and a nullable balance with loyalty
 * details.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.loyalty

import kotlinx.serialization.Serializable

@Serializable
data class BonusesGreenSpasiboApi(
    val state: String,
    val balance: Double?,
    val info: LoyaltyInformationApi,
)
