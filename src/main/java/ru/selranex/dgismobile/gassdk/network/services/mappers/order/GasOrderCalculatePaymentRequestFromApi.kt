/*
 * Turns the chosen core PaymentVariant into the payment block of a calculation request DTO,
 * sending the matching PaymentType id as the type.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentType
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculatePaymentCardApi
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculatePaymentRequestApi

object GasOrderCalculatePaymentRequestFromApi :
    Mapper<PaymentVariant, GasOrderCalculatePaymentRequestApi> {

    /**
     * This when has no else branch, so it must cover every subtype of the sealed PaymentVariant,
     * and adding a subtype breaks compilation here. Only Card sends a card object carrying its id;
     * GooglePay and SberPay send just the type and leave card at the DTO's default.
     */
    override fun map(from: PaymentVariant) = when (from) {
        is PaymentVariant.Card -> GasOrderCalculatePaymentRequestApi(
            type = PaymentType.CARD.id,
            card = GasOrderCalculatePaymentCardApi(
                id = from.id,
            )
        )

        is PaymentVariant.GooglePay -> GasOrderCalculatePaymentRequestApi(
            type = PaymentType.GOOGLE_PAY.id,
        )

        is PaymentVariant.SberPay -> GasOrderCalculatePaymentRequestApi(
            type = PaymentType.SBER_PAY.id,
        )
    }
}
