package ru.selranex.dgismobile.gassdk.core.models.order

/**
 * Why an order was cancelled, as the server tells it (mapped by OrderCancellationFromApi).
 */
data class OrderCancellation(
    val message: String,
)
