/*
 * Declares the suspending order calls: calculate and create take request models, cancel, get and
 * poll address an order by ID, and paged listing takes page and size, so each must run inside a
 * coroutine.
 */
package ru.selranex.dgismobile.gassdk.core.network.services.gasorder

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderNewRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage

interface GasOrderNetworkService {

    suspend fun calculateOrder(
        request: GasOrderCalculateRequest,
    ): GasOrderCalculate

    suspend fun createOrder(
        request: GasOrderNewRequest,
    ): GasOrder

    suspend fun cancelOrder(
        orderId: String,
    ): GasOrder

    suspend fun getOrder(
        orderId: String,
    ): GasOrder

    /**
     * Needs both the order ID and a separate poll ID.
     */
    suspend fun pollOrder(
        orderId: String,
        pollId: String,
    ): GasOrder

    /**
     * The only nullable result here, so callers must handle null.
     */
    suspend fun getActiveOrder(): GasOrder?

    suspend fun getOrderPage(
        page: Int,
        size: Int,
    ): GasOrderShortPage
}
