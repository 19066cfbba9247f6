/*
 * Carries one integer, serialized with kotlinx.serialization under the JSON key "value".
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GasOrderLoyaltyApplicableValueApi(
    @SerialName("value") val value: Int,
)
