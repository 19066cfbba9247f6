/*
 * Holds an order's creation time and, if set, its user-cancellation time.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class OrderDates(
    val createdAt: Long,
    val userCanceledAt: Long?,
)
