package ru.selranex.dgismobile.gassdk.core.managers.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

/**
 * Only getPaymentVariants suspends and must be called from a coroutine; the other three are plain
 * calls with non-null results.
 */
interface PaymentManager {
    /**
     * Получить список доступных вариантов оплаты
     */
    suspend fun getPaymentVariants(types: List<PaymentType>): List<PaymentVariant>

    /**
     * Выбрать оптимальный вариант для проведения оплаты
     */
    fun getDefaultPaymentVariant(variants: List<PaymentVariant>): PaymentVariant

    /**
     * Получить GooglePlayToken для оплаты
     */
    fun getGooglePlayToken(key: String): String

    /**
     * Проверить, установлено ли приложение Сбера
     */
    fun isSberBankAppInstalled(): Boolean
}
