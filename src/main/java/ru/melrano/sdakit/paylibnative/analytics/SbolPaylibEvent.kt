package ru.melrano.sdakit.paylibnative.analytics

/**
 * Analytics events covering the payment flow from opening to closing.
 */
internal enum class SbolPaylibEvent {
    SMARTPAY_PAYMENTS_OPEN, // Открытие
    SMARTPAY_PAYMENTS_FAILED, // Неудачное завершение флоу
    SMARTPAY_PAYMENTS_CALLED_DEEPLINK,
    SMARTPAY_PAYMENTS_CLOSED // Закрытие
}
