/*
 * Serializable payment request: a type string plus an optional card, null by default.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderCalculatePaymentRequestApi(
    val type: String,
    val card: GasOrderCalculatePaymentCardApi? = null
)
