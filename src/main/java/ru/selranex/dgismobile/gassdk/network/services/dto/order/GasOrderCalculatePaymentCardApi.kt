/*
 * Serializable holder that carries only a payment card's identifier string.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderCalculatePaymentCardApi(
    val id: String
)
