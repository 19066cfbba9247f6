/*
 * Serializable transaction amount: totalPrice is passed as a string, while status, currency and
 * country default to FINAL, RUB and RU unless overridden.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay

import kotlinx.serialization.Serializable

@Serializable
data class TransactionInfo(
    val totalPrice: String,
    val totalPriceStatus: String = "FINAL",
    val currencyCode: String = "RUB",
    val countryCode: String = "RU"
)
