/*
 * Lists the outcomes a card payment or binding flow can report: 3-D Secure v1 validation data, v2
 * success ids, a completed binding, an added card, or a network or general error.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse

sealed interface CardPaymentResult {
    /**
     * The starting value, used by the dispatcher before any outcome arrives.
     */
    object None : CardPaymentResult
    data class ThreeDSV1Validation(val typeCheckResult: ThreeDSCardPaymentResponse) : CardPaymentResult
    data class ThreeDSV2Success(val id: String, val threeDSServerTransId: String) : CardPaymentResult
    data class BindingCompleted(val bindingResult: CardBinding) : CardPaymentResult
    data class CardAdded(val card: PaymentCard) : CardPaymentResult
    object NoInternetError : CardPaymentResult
    object GeneralError : CardPaymentResult
}
