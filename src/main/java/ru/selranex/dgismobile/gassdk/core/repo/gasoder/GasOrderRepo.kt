/*
 * Declares suspending operations on fuel orders. They fetch a single order, the active order or a
 * page of orders, and they create, poll, calculate and cancel orders. Only pollOrderResult returns
 * failure as a value, as a Result carrying SdkGasException. The other methods have no error
 * channel in their signatures.
 */
package ru.selranex.dgismobile.gassdk.core.repo.gasoder

import com.github.kittinunf.result.Result
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

interface GasOrderRepo {

    suspend fun getOrder(orderId: String): GasOrder

    /**
     * The station, column and fuel ids are passed separately from the request body. Email is
     * nullable, so callers may leave it out.
     */
    suspend fun createOrder(
        stationId: String,
        columnId: String,
        fuelId: String,
        request: GasOrderRequest,
        paymentVariant: PaymentVariant,
        email: String?,
    ): GasOrder

    /**
     * A null result is the only way this signature can report that no order is active.
     */
    suspend fun getActiveOrder(): GasOrder?

    suspend fun pollOrder(orderId: String, gasOrderId: String): GasOrder

    suspend fun calculateOrder(request: GasOrderCalculateRequest): GasOrderCalculate

    /**
     * Takes the same pair of ids as pollOrder but returns a Result instead of a GasOrder.
     */
    suspend fun pollOrderResult(orderId: String, gasOrderId: String): Result<GasOrder, SdkGasException>

    suspend fun getOrderPage(page: Int, pageSize: Int): GasOrderShortPage

    suspend fun cancelOrder(orderId: String): GasOrder
}
