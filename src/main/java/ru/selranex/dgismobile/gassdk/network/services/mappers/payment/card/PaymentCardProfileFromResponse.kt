/*
 * Takes the card profile out of a response wrapper and converts it with PaymentCardProfileFromApi,
 * so the wrapped and bare API shapes give the same core model.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardProfile
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.v1.userprofile.PaymentCardProfileResponse

object PaymentCardProfileFromResponse : Mapper<PaymentCardProfileResponse, PaymentCardProfile> {
    override fun map(from: PaymentCardProfileResponse): PaymentCardProfile {
        return PaymentCardProfileFromApi.map(from.card)
    }
}
