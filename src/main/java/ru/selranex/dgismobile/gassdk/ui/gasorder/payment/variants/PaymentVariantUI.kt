/*
 * Defines the closed set of payment options the UI can show: a specific card, Google Pay, Sber
 * Pay, or an add-card entry with a promo flag.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType

sealed interface PaymentVariantUI {
    data class CardUI(
        val id: String,
        val type: PaymentCardType,
        var number: String,
        val subtitle: String?,
    ) : PaymentVariantUI

    object GooglePayUI : PaymentVariantUI
    object SberPayUI : PaymentVariantUI

    data class AddCardUI(val visaPromoExists: Boolean) : PaymentVariantUI
}
