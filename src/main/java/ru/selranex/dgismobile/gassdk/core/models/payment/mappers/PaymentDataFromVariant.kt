/*
 * Converts a payment variant into PaymentData by matching its subtype to a PaymentType, and only
 * card variants carry a card id.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.mappers

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentData
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object PaymentDataFromVariant : Mapper<PaymentVariant, PaymentData> {
    override fun map(from: PaymentVariant): PaymentData {
        // The when has no else branch, so any new PaymentVariant subtype needs its own branch here
        // before this compiles.
        return when (from) {
            is PaymentVariant.Card -> {
                PaymentData(type = PaymentType.CARD, idCard = from.id)
            }

            is PaymentVariant.SberPay -> {
                // Variants other than a card pass a null idCard, so SberPay yields
                // PaymentData(SBER_PAY, null).
                PaymentData(type = PaymentType.SBER_PAY, idCard = null)
            }

            is PaymentVariant.GooglePay -> {
                PaymentData(type = PaymentType.GOOGLE_PAY, idCard = null)
            }
        }
    }
}
