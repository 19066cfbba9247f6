/*
 * Result of re-checking an order: the confirmed amount and fuel price, or the error raised.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.Price

data class OrderCheckUp(
    val amount: GasOrderAmount = GasOrderAmount(),
    val fuelPrice: Price = Price(),
    val error: Throwable? = null,
)
