/*
 * Converts a fuel order between a money amount and a litre amount using the fuel's unit price,
 * fetches the final price from the order repository, and checks an amount against fixed bounds.
 * calculate and validate run locally and synchronously. calculateFinalPrice is a suspend call that
 * sends the order to the repository. Only calculateFinalPrice fills finalPrice; calculate always
 * leaves it null.
 */
package ru.selranex.dgismobile.gassdk.business.order

import ru.selranex.dgismobile.gassdk.business.utils.extensions.roundTo
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromAmount
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountCalculator
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo

class GasOrderAmountCalculatorImpl(private val orderRepo: GasOrderRepo) : GasOrderAmountCalculator {

    override fun calculate(gasOrderAmount: GasOrderAmount, fuel: Fuel): GasOrderAmount {
        val money: Double
        val litres: Double
        // The side the user entered is kept as is, and only the other side goes through
        // roundTo(2). For example, money 1000 at a price of 50 gives litres 1000 / 50 = 20 before
        // rounding.
        if (gasOrderAmount.type == GasOrderRequestType.MONEY) {
            money = gasOrderAmount.money
            litres = (gasOrderAmount.money / fuel.price.value).roundTo(2)
        } else {
            litres = gasOrderAmount.litres
            money = (gasOrderAmount.litres * fuel.price.value).roundTo(2)
        }
        // finalPrice stays null because it is known only after the repository call in
        // calculateFinalPrice.
        return GasOrderAmount(
            type = gasOrderAmount.type,
            money = money,
            litres = litres,
            finalPrice = null
        )
    }

    override suspend fun calculateFinalPrice(request: OrderCheckRequest): GasOrderAmount {
        val calculateRequest = GasOrderCalculateRequest(
            stationId = request.stationId,
            columnId = request.columnId,
            fuelId = request.fuelId,
            request = GasOrderRequestFromAmount.map(request.amount),
            paymentVariant = request.paymentVariant
        )
        // Money is taken from the server's originalAmount, not from the request. The discounted or
        // adjusted total goes separately into finalPrice.
        val result: GasOrderCalculate = orderRepo.calculateOrder(calculateRequest)
        return GasOrderAmount(
            type = request.amount.type,
            money = result.originalAmount.value,
            litres = result.litres,
            finalPrice = result.finalPrice.value
        )
    }

    override fun validate(amount: GasOrderAmount): InputError {
        return when {
            // The minimum check comes first, so litres 1.5 with money 20000 yields MinValue. The
            // maximum is exclusive: money 10000 with litres 5 yields None.
            amount.litres < 2.0 || amount.money < 100.0 -> InputError.MinValue
            amount.money > 10000.0 -> InputError.MaxValue
            else -> InputError.None
        }
    }
}
