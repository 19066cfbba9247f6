/*
 * Pairs an order id with the Fuel it refers to.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel

data class GasStationOrder(
    val id: String,
    val fuel: Fuel
)
