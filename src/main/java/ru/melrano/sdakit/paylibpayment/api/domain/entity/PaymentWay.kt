/*
 * Pairs an optional payment way type with an optional action title; either may be null.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Способ оплаты.
 */
data class PaymentWay(
    val type: Type?,
    val actionTitle: String?
) {
    /**
     * Тип способа оплаты.
     */
    enum class Type {
        CARD, NEW, SBERPAY, GOOGLEPLAY, GPAY,
    }
}
