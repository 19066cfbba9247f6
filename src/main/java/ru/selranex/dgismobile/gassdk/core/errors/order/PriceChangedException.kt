package ru.selranex.dgismobile.gassdk.core.errors.order

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.Price

/**
 * Carries both the recalculated order amount and the new per-unit fuel price together.
 */
class PriceChangedException(

    /**
     * Объект содержащий новую сумму заказ
     * */
    val gasOrderAmount: GasOrderAmount,

    /**
     * Объект содержащий новую цену за единицу топлива
     * */
    val fuelPrice: Price
) : SdkGasException()
