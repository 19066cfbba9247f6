/*
 * Combines an id with the nested payment and state models from this package; card is nullable,
 * accepting JSON null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardApi

@Serializable
class CardBindingResponseApi(
    val id: String,
    val payment: CardBindingPaymentApi,
    val state: CardBindingStateApi,
    val card: PaymentCardApi?,
)
