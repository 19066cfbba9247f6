/*
 * Serializable holder for three optional payment options, SberPay, Google Pay and card; each is
 * null unless supplied.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class PaymentOrderRequestApi(
    val sberPay: SberPayPaymentOrderOption? = null,
    val googlePay: GooglePayPaymentOrderOption? = null,
    val card: CardPaymentOrderOption? = null
)
