/*
 * Keeps the user's fuel amount choices: the last order request, the full tank volume and an amount
 * suggestion, all held in GasOrderAmountStorage. Reads fill in defaults where storage holds
 * nothing and reshape the stored request into a GasOrderAmount; saves pass values straight to
 * storage.
 */
package ru.selranex.dgismobile.gassdk.repo.gasorder.amount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.core.storage.GasOrderAmountStorage

class GasOrderAmountRepoImpl(private val gasOrderAmountStorage: GasOrderAmountStorage) : GasOrderAmountRepo {

    // Falls back to the default tank size while none is stored.
    override val fullTankFlow: Flow<Double>
        get() = gasOrderAmountStorage.fullTankFlow.map { it ?: defaultFullTank }

    /**
     * Uses the same defaultFullTank fallback as fullTankFlow, so both report one value while
     * nothing is stored.
     */
    override val fullTank: Double
        get() = gasOrderAmountStorage.fullTank?.toDouble() ?: defaultFullTank

    override val gasOrderAmount: GasOrderAmount
        get() {
            val model = gasOrderAmountStorage.gasOrderAmountRequest
            // Only the field that matches the stored type carries the amount, and the other is
            // 0.0; a saved LITRES request of 30.0 gives money 0.0 and litres 30.0.
            return when(model) {
                null -> GasOrderAmount(
                    type = GasOrderRequestType.MONEY,
                    money = 2000.0,
                    litres = 0.0,
                )
                else -> GasOrderAmount(
                    type = model.type,
                    money = if(model.type == GasOrderRequestType.MONEY) model.amount else 0.0,
                    litres = if(model.type == GasOrderRequestType.LITRES) model.amount else 0.0,
                )
            }
        }

    override val suggestion: FuelAmountSuggestion?
        get() = gasOrderAmountStorage.suggestion

    /**
     * Checks storage directly, because fullTank never reports a missing value once the default has
     * been applied.
     */
    override val isFullTankSaved: Boolean get() {
        return gasOrderAmountStorage.fullTank != null
    }

    override fun saveGasOrderRequest(request: GasOrderRequest) {
        gasOrderAmountStorage.saveGasOrderAmountRequest(request)
    }

    override fun saveFullTank(fullTank: Double) {
        gasOrderAmountStorage.saveFullTank(fullTank)
    }

    override fun saveSuggestion(suggestion: FuelAmountSuggestion?) {
        gasOrderAmountStorage.saveSuggestion(suggestion)
    }
}
