/*
 * Carries the same card data as PaymentCardProfile but has no id; name again defaults to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card

data class PaymentCardProfileRequest(
    val bindingId: String,
    val maskedNumber: String,
    val expiredAt: PaymentCardExpiration,
    val type: PaymentCardType,
    val name: String? = null
)
