/*
 * Holds a card discount as a type string paired with a numeric value.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardDiscountApi(
    val type: String,
    val value: Double,
)
