/*
 * Inputs for GasOrderManager.checkOrder: station, column and fuel ids, the requested amount, the
 * fuel price and the chosen payment variant.
 */
package ru.selranex.dgismobile.gassdk.core.managers.order

import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.payment.Price

data class OrderCheckRequest(
    val stationId: String,
    val columnId: String,
    val fuelId: String,
    val amount: GasOrderAmount,
    val fuelPrice: Price,
    val paymentVariant: PaymentVariant
)
