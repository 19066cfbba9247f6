/*
 * Serializable pair of a masked card number and its expiration, both required and non-null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardExpirationApi

@Serializable
class CardBindingRequest(
    val maskedCardNumber: String,
    val expireAt: PaymentCardExpirationApi,
)
