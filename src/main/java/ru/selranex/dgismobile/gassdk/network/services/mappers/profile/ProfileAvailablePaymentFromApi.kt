/*
 * Turns a payment-type string from the API into a PaymentType through PaymentType.find.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.profile

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object ProfileAvailablePaymentFromApi : Mapper<String, PaymentType> {
    override fun map(from: String) = PaymentType.find(from)
}
