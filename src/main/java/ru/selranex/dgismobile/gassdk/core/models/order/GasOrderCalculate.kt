package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.Price

/**
 * Every field is required. Litres is a Double, so two otherwise equal results compare their litres
 * as exact floating-point values.
 */
data class GasOrderCalculate(
    /**
      Final price of the order.
     */
    val finalPrice: Price,
    /**
      Fuel price per liter.
     */
    val fuelPrice: Price,
    /**
      Volume of litres.
     */
    val litres: Double,
    /**
      Original amount of the order (without applying promotions, loyalty points).
     */
    val originalAmount: Price,
    /**
      Order prices explanation.
      Allows to decode discounts, (special offers), etc...
     */
    val explanations: List<GasOrderCalculateExplanation>
)
