package ru.selranex.dgismobile.gassdk.core.models.payment.card

/**
 * Модель платежной карты
 */
data class PaymentCard(
    val id: String,
    val type: PaymentCardType,
    val maskedNumber: String,
    val expiredAt: PaymentCardExpiration,
    val subtitle: String?,
    val discount: PaymentCardDiscount?
)
