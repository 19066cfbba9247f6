/*
 * Does the reverse of PaymentCardExpirationFromApi, building the network DTO from a core
 * PaymentCardExpiration with the same year and month.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardExpiration
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardExpirationApi

object PaymentCardExpirationToApi : Mapper<PaymentCardExpiration, PaymentCardExpirationApi> {

    /**
     * No validation or conversion happens here, so whatever the core model holds is what ends up
     * in the DTO.
     */
    override fun map(from: PaymentCardExpiration): PaymentCardExpirationApi {
        return PaymentCardExpirationApi(
            year = from.year,
            month = from.month
        )
    }

}
