/*
 * Payment part of a card-binding response: an order id and URL.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding

import kotlinx.serialization.Serializable

@Serializable
class CardBindingPaymentApi(
    val orderId: String,
    val url: String,
)
