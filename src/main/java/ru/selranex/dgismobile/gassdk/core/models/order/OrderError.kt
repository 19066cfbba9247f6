/*
 * Pairs an order error's category with its accompanying message string.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class OrderError(
    val type: OrderErrorType,
    val message: String,
)
