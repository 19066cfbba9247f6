/*
 * Serializable card payment method for Google Pay requests, where only the tokenization
 * specification must be supplied.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class BaseCardPaymentMethod(
    val tokenizationSpecification: TokenizationSpecification,
    val type: String = "CARD",
    val parameters: CardPaymentMethodParams = CardPaymentMethodParams()
)
