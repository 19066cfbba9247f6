/*
 * Order operations: a suspending price check and cancellation, plus a Flow of order state for a
 * pilot and order, whose items may be null.
 */
package ru.selranex.dgismobile.gassdk.core.managers.order

import kotlinx.coroutines.flow.Flow

interface GasOrderManager {
    suspend fun checkOrder(orderCheckRequest: OrderCheckRequest): OrderCheckStatus
    suspend fun cancelOrder(orderId: String, timeoutMillis: Long = DEFAULT_TIMEOUT_CANCEL_MILLIS): OrderState
    fun getOrderStateFlow(pilotId: String, orderId: String): Flow<OrderState?>

    companion object {
        const val DEFAULT_TIMEOUT_CANCEL_MILLIS = 10_000L
    }
}
