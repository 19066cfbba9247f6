/*
 * Serializable wallet request body that GooglePayManagerImpl encodes to JSON for both readiness
 * checks and payment requests.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class GooglePayConfig(
    val transactionInfo: TransactionInfo,
    val allowedPaymentMethods: List<BaseCardPaymentMethod>,
    val merchantInfo: MerchantInfo = MerchantInfo(),
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0
)
