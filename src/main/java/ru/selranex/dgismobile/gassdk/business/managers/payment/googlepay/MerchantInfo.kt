/*
 * Merchant block of the wallet request JSON, with a default name.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class MerchantInfo(
    val merchantName: String = "Example Merchant"
)
