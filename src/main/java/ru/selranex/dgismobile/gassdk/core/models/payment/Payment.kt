/*
 * Payment method with an optional deep link and form URL.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment

data class Payment(
    val type: PaymentType,
    val deepLink: String?,
    val formUrl: String?,
)
