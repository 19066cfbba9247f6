/*
 * Holds the pending order amount request, a fuel amount suggestion and a full-tank volume. The
 * full tank is also exposed as a Flow for observers.
 */
package ru.selranex.dgismobile.gassdk.core.storage

import kotlinx.coroutines.flow.Flow

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion

interface GasOrderAmountStorage {

    val gasOrderAmountRequest: GasOrderRequest?

    val suggestion: FuelAmountSuggestion?

    fun saveSuggestion(suggestion: FuelAmountSuggestion?)

    /**
     * Unlike saveSuggestion, this takes a non-null request.
     */
    fun saveGasOrderAmountRequest(request: GasOrderRequest)

    val fullTank: Double?

    fun saveFullTank(fullTank: Double)

    val fullTankFlow: Flow<Double?>
}
