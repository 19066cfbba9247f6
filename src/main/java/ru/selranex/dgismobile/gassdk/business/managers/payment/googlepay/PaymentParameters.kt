/*
 * Serializable holder for a gateway name, which defaults to sberbank, and a required merchant id;
 * it nests inside TokenizationSpecification.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class PaymentParameters(
    val gateway: String = "sberbank",
    val gatewayMerchantId: String
)
