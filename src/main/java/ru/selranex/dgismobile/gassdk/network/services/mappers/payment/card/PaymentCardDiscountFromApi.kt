/*
 * Converts a discount from the network DTO into the core PaymentCardDiscount model. It is a
 * stateless singleton that PaymentCardFromApi calls only for cards that carry a discount.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.DiscountType
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardDiscount
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardDiscountApi

object PaymentCardDiscountFromApi : Mapper<PaymentCardDiscountApi, PaymentCardDiscount> {

    override fun map(from: PaymentCardDiscountApi): PaymentCardDiscount {
        // The raw type is resolved through DiscountType.find, and the value passes through
        // unchanged.
        return PaymentCardDiscount(
            type = DiscountType.find(from.type),
            value = from.value
        )
    }

}
