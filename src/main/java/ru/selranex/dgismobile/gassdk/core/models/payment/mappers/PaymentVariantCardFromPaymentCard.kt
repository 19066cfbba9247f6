/*
 * Copies a PaymentCard's fields into a PaymentVariant.Card so that a card can be offered as a
 * payment variant.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.mappers

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object PaymentVariantCardFromPaymentCard : Mapper<PaymentCard, PaymentVariant.Card> {
    override fun map(from: PaymentCard): PaymentVariant.Card {
        // Arguments are passed by position, so they follow Card's constructor order rather than
        // parameter names.
        return PaymentVariant.Card(from.id, from.type, from.maskedNumber, from.subtitle, from.discount, from.expiredAt)
    }
}
