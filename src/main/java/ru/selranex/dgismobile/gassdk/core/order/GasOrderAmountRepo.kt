/*
 * Declares stored fuel-order state: an optional saved suggestion, a full-tank volume also exposed
 * as a Flow, the current order amount, and save methods. Default getters return the companion's
 * fixed suggestion lists and defaults, so implementers override them only to change those.
 */
package ru.selranex.dgismobile.gassdk.core.order

import kotlinx.coroutines.flow.Flow
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount

interface GasOrderAmountRepo {

    // WARNING: can be null
    val suggestion: FuelAmountSuggestion?
    val fullTank: Double
    val gasOrderAmount: GasOrderAmount
    val isFullTankSaved: Boolean

    val fullTankFlow: Flow<Double>

    /**
     * Typed as the wider FuelAmountSuggestion list, although SUGGESTIONS_MONEY holds only Money
     * entries.
     */
    val amountMoneySuggestions: List<FuelAmountSuggestion>
        get() = SUGGESTIONS_MONEY

    val amountLitersSuggestions: List<FuelAmountSuggestion>
        get() = SUGGESTIONS_TANK

    /**
     * Accepts null, matching the nullable suggestion property.
     */
    fun saveSuggestion(suggestion: FuelAmountSuggestion?)
    fun saveFullTank(amount: Double)
    fun saveGasOrderRequest(request: GasOrderRequest)

    val defaultFullTank: Double
        get() = DEFAULT_FULL_TANK
    val defaultOrderPrice: Double
        get() = DEFAULT_ORDER_PRICE

    companion object {
        /**
         * Starts with FullTank, then fixed Tank steps from 10.0 to 60.0; the top step equals
         * DEFAULT_FULL_TANK.
         */
        val SUGGESTIONS_TANK: List<FuelAmountSuggestion> = listOf(
            FuelAmountSuggestion.FullTank,
            FuelAmountSuggestion.Tank(10.0),
            FuelAmountSuggestion.Tank(20.0),
            FuelAmountSuggestion.Tank(30.0),
            FuelAmountSuggestion.Tank(40.0),
            FuelAmountSuggestion.Tank(50.0),
            FuelAmountSuggestion.Tank(60.0),
        )
        /**
         * Nine Money steps from 1000.0 to 5000.0 in 500.0 increments; DEFAULT_ORDER_PRICE of
         * 2000.0 is the third.
         */
        val SUGGESTIONS_MONEY: List<FuelAmountSuggestion.Money> = listOf(
            FuelAmountSuggestion.Money(1000.0),
            FuelAmountSuggestion.Money(1500.0),
            FuelAmountSuggestion.Money(2000.0),
            FuelAmountSuggestion.Money(2500.0),
            FuelAmountSuggestion.Money(3000.0),
            FuelAmountSuggestion.Money(3500.0),
            FuelAmountSuggestion.Money(4000.0),
            FuelAmountSuggestion.Money(4500.0),
            FuelAmountSuggestion.Money(5000.0),
        )
        const val DEFAULT_FULL_TANK = 60.0
        const val DEFAULT_ORDER_PRICE = 2000.0
    }
}
