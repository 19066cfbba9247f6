/*
 * Declares amount conversion for a fuel, a suspending final-price check, and validation yielding
 * an InputError, with integer bounds in the companion.
 */
package ru.selranex.dgismobile.gassdk.core.order

import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount

interface GasOrderAmountCalculator {

    fun calculate(
        amount: GasOrderAmount,
        fuel: Fuel,
    ): GasOrderAmount

    /**
     * The only suspending member, so only coroutines can call it.
     */
    suspend fun calculateFinalPrice(request: OrderCheckRequest): GasOrderAmount

    fun validate(amount: GasOrderAmount): InputError

    companion object {
        const val MIN_LITRES_AMOUNT = 2
        const val MIN_RUBBLES_AMOUNT = 100
        const val MAX_RUBLES_AMOUNT = 10000
    }
}
