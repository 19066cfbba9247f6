/*
 * Lets the fuel-type screen read the current gas order and apply a chosen fuel to it. The station,
 * column and gas-flag properties reread the order dispatcher's current value on every access, so
 * they reflect the latest emitted order rather than a cached one. setFuel recomputes the amount,
 * validates it, emits the updated order and then clears the loading flag on the separate aux
 * dispatcher.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.map
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountCalculator
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAux
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher

class FuelTypeViewModel(
    private val gasOrderAmountRepo: GasOrderAmountRepo,
    private val calculator: GasOrderAmountCalculator,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    private val orderAuxDispatcher: GasOrderAuxDispatcher
) : ViewModel() {
    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value
    val gasStation: GasStation
        get() = orderUi.gasStation
    val gasStationColumn: GasStationColumn
        get() = orderUi.column
    val hasColumnGas: Boolean
        get() = gasStationColumn.flags.hasGas

    // A new LiveData over the order's promotions is built on every access.
    val promotionsLiveData: LiveData<List<Promotion>>
        get() = orderUiDispatcher
            .flow
            .map { it.promotions }
            .asLiveData()

    /**
     * The amount comes from the repo's stored order amount combined with the fuel, and it is
     * validated before emitting, so the new order carries both the amount and any input error
     * together; copy keeps all other order fields unchanged.
     */
    fun setFuel(fuel: Fuel) {
        val amount = calculator.calculate(gasOrderAmountRepo.gasOrderAmount, fuel)
        val error = calculator.validate(amount)
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                fuelId = fuel.id,
                amount = amount,
                inputError = error
            )
        )
        orderAuxDispatcher.tryEmit(orderAuxDispatcher.value.copy(isLoading = false))
    }
}
