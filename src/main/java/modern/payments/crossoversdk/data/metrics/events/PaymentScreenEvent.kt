/*
 * Hooks for the payment screen: going back with a PaymentCloseType, plus change-card and pay taps,
 * each with a matching challenged event that carries a PaymentChallengeType.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.PaymentChallengeType
import modern.payments.crossoversdk.data.metrics.model.PaymentCloseType

interface PaymentScreenEvent {
    fun paymentBackTapped(type: PaymentCloseType)
    fun paymentChangeCardTapped()
    fun paymentChangeCardChallenged(type: PaymentChallengeType)
    fun paymentPayTapped()
    fun paymentPayChallenged(type: PaymentChallengeType)
}
