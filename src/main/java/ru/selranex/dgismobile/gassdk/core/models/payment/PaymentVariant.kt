package ru.selranex.dgismobile.gassdk.core.models.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardDiscount
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardExpiration
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType

/**
 * Вариант платежа.
 */
sealed class PaymentVariant {
    /**
     * Сбер Пэй с переходом по [link].
     */
    data class SberPay(
        val link: String = SBER_PAY_LINK,
    ) : PaymentVariant() {
        companion object {
            const val SBER_PAY_LINK = "dgis://zapravki.sberpay"
        }
    }
    /**
     * Google Pay variant. paymentToken starts as null and is mutable, so it can be filled in after
     * the variant is created.
     */
    data class GooglePay(
        var paymentToken: String? = null,
    ) : PaymentVariant()

    /**
     * Saved card variant. Only maskedNumber can be reassigned after creation; subtitle, discount
     * and expiredAt are null when not present.
     */
    data class Card(
        /**
         * id платежного метода.
         */
        val id: String,

        /**
         * Тип [maskedNumber], обозначающий его принадлежность к конкретной платежной системе.
         */
        val cardType: PaymentCardType,

        /**
         * Маскированный номер.
         */
        var maskedNumber: String,

        /**
         * Дополнительная информация о способе оплаты.
         */
        val subtitle: String?,

        /**
         * Информация о дисконте, если он есть.
         */
        val discount: PaymentCardDiscount?,

        /**
         * Дата окончания срока действия карты.
         */
        val expiredAt: PaymentCardExpiration?,
    ) : PaymentVariant()
}
