/*
 * Carries a new fuel order: station, column and fuel ids, requested quantity, payment variant and
 * an optional client.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

data class GasOrderNewRequest(
    val stationId: String,
    val columnId: String,
    val fuelId: String,
    val request: GasOrderRequest,
    val payment: PaymentVariant,
    val client: GasOrderRequestClient?,
)
