package ru.selranex.dgismobile.gassdk.core.models.payment

import kotlinx.serialization.Serializable

/**
 * Цена в деньгах для работы с валютами.
 */
@Serializable
data class Price(
    /**
     * Валюта.
     */
    val currency: Currency = Currency.RUB,

    /**
     * Значение.
     */
    val value: Double = 0.0,
)
