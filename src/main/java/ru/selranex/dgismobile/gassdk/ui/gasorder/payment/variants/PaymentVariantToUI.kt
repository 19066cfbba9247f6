/*
 * Turns domain payment variants into UI variants with a stateless singleton mapper: a card keeps
 * its id, type, masked number and subtitle, while Google Pay and Sber Pay become fixed singleton
 * objects.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object PaymentVariantToUI : Mapper<PaymentVariant, PaymentVariantUI> {

    /**
     * With no else branch, this compiles only while these cases cover every PaymentVariant
     * subtype, so a new subtype forces a branch here.
     */
    override fun map(from: PaymentVariant): PaymentVariantUI = when (from) {
        is PaymentVariant.Card -> PaymentVariantUI.CardUI(
            id = from.id,
            type = from.cardType,
            number = from.maskedNumber,
            subtitle = from.subtitle,
        )
        is PaymentVariant.GooglePay -> PaymentVariantUI.GooglePayUI
        is PaymentVariant.SberPay -> PaymentVariantUI.SberPayUI
    }
}
