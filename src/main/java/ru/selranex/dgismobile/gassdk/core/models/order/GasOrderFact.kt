/*
 * Groups litres, a plain Double amount and a Price for the nullable GasOrder.fact.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

import ru.selranex.dgismobile.gassdk.core.models.payment.Price

data class GasOrderFact(
    val litres: Double,
    val amount: Double,
    val price: Price
)
