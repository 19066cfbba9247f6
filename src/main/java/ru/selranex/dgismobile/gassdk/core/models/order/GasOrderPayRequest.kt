/*
 * Pays an order by its ID with a chosen payment variant; client may be null.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

data class GasOrderPayRequest(
    val orderId: String,
    val payment: PaymentVariant,
    val client: GasOrderRequestClient?,
)
