/*
 * Holds a card's expiration as separate integer month and year fields.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card

import kotlinx.serialization.Serializable

@Serializable
class PaymentCardExpirationApi(
    val month: Int,
    val year: Int,
)
