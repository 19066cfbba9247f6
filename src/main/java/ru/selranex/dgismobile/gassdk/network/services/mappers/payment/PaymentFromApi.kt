/*
 * Converts a payment DTO from the API into the core Payment. The raw method value is resolved to a
 * PaymentType through PaymentType.find, and deepLink and formUrl pass through unchanged.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.Payment
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentApi

object PaymentFromApi : Mapper<PaymentApi, Payment> {

    override fun map(from: PaymentApi) = Payment(
        type = PaymentType.find(from.method),
        deepLink = from.deepLink,
        formUrl = from.formUrl
    )

}
