/*
 * Converts a card DTO into the core PaymentCard model and hands the nested parts to the sibling
 * mappers. The expiry always goes through PaymentCardExpirationFromApi, and the discount goes
 * through PaymentCardDiscountFromApi only when it is present.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCard
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardApi

object PaymentCardFromApi : Mapper<PaymentCardApi, PaymentCard> {

    override fun map(from: PaymentCardApi): PaymentCard {
        return PaymentCard(
            id = from.id,
            type = PaymentCardType.find(from.type),
            maskedNumber = from.maskedNumber,
            expiredAt = PaymentCardExpirationFromApi.map(from.expireAt),
            subtitle = from.subtitle,
            discount = from.discount?.let {
                // A card without a discount maps to a null discount rather than a default one.
                PaymentCardDiscountFromApi.map(it)
            }
        )
    }

}
