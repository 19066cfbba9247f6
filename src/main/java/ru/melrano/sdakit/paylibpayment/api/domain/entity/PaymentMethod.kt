package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Способ оплаты.
 */
sealed class PaymentMethod {
    /**
     * Оплата картой.
     */
    data class ByCard(val card: Card) : PaymentMethod()
    /**
     * Оплата через Google Play.
     */
    object ViaGooglePlay : PaymentMethod()
    /**
     * Оплата с помощью приложения SberPay.
     */
    data class ViaSberPayLink(val returnDeepLink: String) : PaymentMethod()
    /**
     * Оплата бонусами.
     */
    data class WithLoyalty(val operations: List<PaymentOperation>) : PaymentMethod()
    /**
     * Оплата через веб.
     */
    object Web : PaymentMethod()
    /**
     * Оплата с помощью GPay.
     */
    data class GPay(val token: String) : PaymentMethod()
}
