/*
 * Holds one integer, greenSpasibo, as the loyalty applicable to an order.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderLoyaltyApplicable(
    val greenSpasibo: Int,
)
