/*
 * Describes a stored payment card; name is optional and defaults to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.card

data class PaymentCardProfile(
    val id: String,
    val bindingId: String,
    val maskedNumber: String,
    val expiredAt: PaymentCardExpiration,
    val type: PaymentCardType,
    val name: String? = null,
)
