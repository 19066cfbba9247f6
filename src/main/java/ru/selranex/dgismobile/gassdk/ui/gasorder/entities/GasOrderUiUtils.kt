/*
 * Returns a copy of the order in which the station fuel matching fuelId gets the new price, while
 * other fuels keep theirs.
 */
@file:JvmName("GasOrderUiKt")

package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.models.payment.Price

fun GasOrderUi.updateFuelPrice(price: Price): GasOrderUi {
    return copy(gasStation = gasStation.copy(fuels = gasStation.fuels.map { fuel ->
        if (fuel.id == fuelId) {
            fuel.copy(price = price)
        } else {
            fuel
        }
    }))
}
