/*
 * Converts a payment card profile received from the API into the core PaymentCardProfile model,
 * copying most fields directly and handing the expiry to PaymentCardExpirationFromApi and the type
 * to PaymentCardType.find.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardProfile
import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardProfileApi

object PaymentCardProfileFromApi : Mapper<PaymentCardProfileApi, PaymentCardProfile> {
    override fun map(from: PaymentCardProfileApi): PaymentCardProfile {
        // The type is looked up from the raw API value, not copied.
        return PaymentCardProfile(
            id = from.id,
            bindingId = from.bindingId,
            maskedNumber = from.maskedNumber,
            expiredAt = PaymentCardExpirationFromApi.map(from.expiredAt),
            type = PaymentCardType.find(from.type),
            name = from.name
        )
    }
}
