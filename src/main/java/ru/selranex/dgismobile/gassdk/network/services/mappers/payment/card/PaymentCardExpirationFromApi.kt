/*
 * Copies a card expiry from the API DTO into the core PaymentCardExpiration model, field for
 * field. PaymentCardFromApi uses it for every card it maps.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card

import ru.selranex.dgismobile.gassdk.core.models.payment.card.PaymentCardExpiration
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.PaymentCardExpirationApi

object PaymentCardExpirationFromApi : Mapper<PaymentCardExpirationApi, PaymentCardExpiration> {

    /**
     * Year and month are copied as received, with no range checks, so an out-of-range month
     * reaches the core model as it is.
     */
    override fun map(from: PaymentCardExpirationApi): PaymentCardExpiration {
        return PaymentCardExpiration(
            year = from.year,
            month = from.month
        )
    }

}
