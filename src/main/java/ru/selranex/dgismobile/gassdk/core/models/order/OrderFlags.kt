/*
 * Holds an order's boolean flags, here only whether it can be canceled.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class OrderFlags(
    val canBeCanceled: Boolean,
)
