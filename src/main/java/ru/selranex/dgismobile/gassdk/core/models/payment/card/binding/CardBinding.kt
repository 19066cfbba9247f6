/*
 * Immutable value holding one card binding's ids, URL, status and the bound card, which may be
 * null.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card.binding

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard

data class CardBinding(
    val id: String,
    val orderId: String,
    val url: String,
    val status: CardBindingStatus,
    val card: PaymentCard?,
)
