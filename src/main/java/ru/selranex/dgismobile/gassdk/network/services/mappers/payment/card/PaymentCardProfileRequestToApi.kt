/*
 * Builds the API request body for a card profile from the core request model, the reverse
 * direction of PaymentCardProfileFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardProfileRequest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardProfileRequestApi

object PaymentCardProfileRequestToApi : Mapper<PaymentCardProfileRequest, PaymentCardProfileRequestApi> {
    override fun map(from: PaymentCardProfileRequest): PaymentCardProfileRequestApi {
        // No id is sent here, unlike in the profile mapped back; the type is reduced to its id and
        // the expiry is converted by PaymentCardExpirationToApi.
        return PaymentCardProfileRequestApi(
            bindingId = from.bindingId,
            maskedNumber = from.maskedNumber,
            expiredAt = PaymentCardExpirationToApi.map(from.expiredAt),
            type = from.type.id,
            name = from.name
        )
    }
}
