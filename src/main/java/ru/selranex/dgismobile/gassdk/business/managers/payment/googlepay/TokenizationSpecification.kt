/*
 * Serializable tokenization type, defaulting to PAYMENT_GATEWAY, wrapping the PaymentParameters
 * that name the gateway and merchant.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class TokenizationSpecification(
    val type: String = "PAYMENT_GATEWAY",
    val parameters: PaymentParameters
)
