/*
 * Carries one boolean, greenSpasibo, as the order's discount selection.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderDiscounts(
    val greenSpasibo: Boolean,
)
