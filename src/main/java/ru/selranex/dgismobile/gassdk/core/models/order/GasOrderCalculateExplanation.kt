package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.Price

/**
 * Each entry keeps applied and original amounts and prices side by side. Type is a plain String,
 * so any value fits without a new enum constant.
 */
data class GasOrderCalculateExplanation(
    /**
      Type of the explanation for some calculation.
     */
    val type: String,
    /**
      Amount of money relating to this calculation.
     */
    val amount: Price,
    /**
      Litres relating to this calculation.
     */
    val litres: Double,
    /**
      Price relating to this calculation.
     */
    val fuelPrice: Price,
    /**
      Original amount relating to this calculation.
     */
    val originalAmount: Price,
    /**
      Original price (without applying promotions) relating to this calculation.
     */
    val originalFuelPrice: Price
)
