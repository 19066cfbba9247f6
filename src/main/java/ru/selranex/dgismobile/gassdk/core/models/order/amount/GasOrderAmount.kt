/*
 * Fuel order amount: type selects whether money or litres is the ordered quantity; finalPrice may
 * be absent.
 */
package ru.selranex.dgismobile.gassdk.core.models.order.amount

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType

data class GasOrderAmount(
    val type: GasOrderRequestType = GasOrderRequestType.MONEY,
    val money: Double = .0,
    val litres: Double = .0,
    val finalPrice: Double? = null,
)
