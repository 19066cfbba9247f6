/*
 * Folds a price check-up into an order. The checked price replaces the selected fuel's price in
 * the station list and in every column list, and the checked amount replaces the order amount.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.entities

import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn

object GasOrderUiHelper {

    private fun GasStationColumn.updatedColumnFuels(fuel: Fuel): GasStationColumn {

        val oldFuels = fuels
        // A column without this fuel id is returned unchanged.
        val oldFuel = oldFuels.find { it.id == fuel.id } ?: return this
        // Replaces the entry at the first matching position and keeps the list order.
        val newFuels = oldFuels.toMutableList().also { it[oldFuels.indexOf(oldFuel)] = fuel }

        return this.copy(fuels = newFuels)
    }

    fun applyCheckUp(orderUi: GasOrderUi): GasOrderUi {

        // Throws if fuelId matches no station fuel.
        val fuel = orderUi.fuel
        val newFuel = fuel.copy(price = orderUi.checkUp.fuelPrice)

        // indexOf uses data class equality, so this finds the same fuel that orderUi.fuel
        // returned.
        val newFuels = orderUi.gasStation.fuels
            .toMutableList()
            .also { it[orderUi.gasStation.fuels.indexOf(fuel)] = newFuel }

        val newColumns = orderUi.gasStation.columns.map { it.updatedColumnFuels(newFuel) }
        val newGasStation = orderUi.gasStation.copy(fuels = newFuels, columns = newColumns)
        return orderUi.copy(gasStation = newGasStation, amount = orderUi.checkUp.amount)
    }
}
