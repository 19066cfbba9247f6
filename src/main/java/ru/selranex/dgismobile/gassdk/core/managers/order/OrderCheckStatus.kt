/*
 * Result of GasOrderManager.checkOrder as a closed hierarchy, so an exhaustive when over it must
 * handle PriceOk, GeneralError and PriceError.
 */
package ru.selranex.dgismobile.gassdk.core.managers.order

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.Price

sealed interface OrderCheckStatus {
    sealed interface Success : OrderCheckStatus {
        data class PriceOk(
            val amount: GasOrderAmount,
            val fuelPrice: Price,
        ) : Success
    }

    sealed interface Error : OrderCheckStatus {
        data class GeneralError(val ex: SdkGasException) : Error

        /**
         * Same fields as PriceOk, but reported as a failure of the price check.
         */
        data class PriceError(
            val amount: GasOrderAmount,
            val fuelPrice: Price,
        ) : Error
    }
}
