/*
 * Pairs two integer amounts, a minimum and a maximum, with data-class equality.
 */
package ru.selranex.dgismobile.gassdk.core.models.order.amount

data class BonusMinMax(
    val minAmount: Int,
    val maxAmount: Int
)
