package ru.selranex.dgismobile.gassdk.core.models.payment.card

import kotlinx.serialization.Serializable

/**
 * Модель информации о сроке действия платежной карты
 */
@Serializable
data class PaymentCardExpiration(
    val year: Int,
    val month: Int
)
