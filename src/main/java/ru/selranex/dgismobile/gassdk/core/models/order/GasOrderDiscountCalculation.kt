/*
 * Pairs the loyalty amounts applicable to an order with that order's calculation; two instances
 * are equal only when both parts are equal.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderDiscountCalculation(
    val discounts: GasOrderLoyaltyApplicable,
    val calculation: GasOrderCalculate,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GasOrderDiscountCalculation) return false

        if (discounts != other.discounts) return false
        if (calculation != other.calculation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = discounts.hashCode()
        // Mixes the two field hashes with factor 31, covering the same fields equals compares.
        result = 31 * result + calculation.hashCode()
        return result
    }
}
