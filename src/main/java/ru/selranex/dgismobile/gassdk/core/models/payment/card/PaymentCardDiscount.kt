package ru.selranex.dgismobile.gassdk.core.models.payment.card

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.payment.DiscountType

/**
 * Модель информации о скидке по карте
 */
@Serializable
data class PaymentCardDiscount(
    val type: DiscountType,
    val value: Double
)
