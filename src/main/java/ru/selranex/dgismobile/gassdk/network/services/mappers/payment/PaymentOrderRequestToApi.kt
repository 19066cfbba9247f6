/*
 * Builds the outgoing payment request body from the chosen PaymentVariant. Each variant fills
 * exactly one option of PaymentOrderRequestApi: the card id, the SberPay link or the Google Pay
 * token. The other constructor parameters keep their default values.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.CardPaymentOrderOption
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.GooglePayPaymentOrderOption
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PaymentOrderRequestApi
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.SberPayPaymentOrderOption

object PaymentOrderRequestToApi : Mapper<PaymentVariant, PaymentOrderRequestApi> {

    /**
     * This when is used as an expression with no else branch, so it must cover every
     * PaymentVariant subtype. Adding a new variant will not compile until a branch for it is added
     * here.
     */
    override fun map(from: PaymentVariant) = when (from) {

        is PaymentVariant.Card -> PaymentOrderRequestApi(
            card = CardPaymentOrderOption(from.id),
        )

        is PaymentVariant.SberPay -> PaymentOrderRequestApi(
            sberPay = SberPayPaymentOrderOption(from.link),
        )

        is PaymentVariant.GooglePay -> PaymentOrderRequestApi(
            googlePay = GooglePayPaymentOrderOption(from.paymentToken),
        )

    }

}
