package ru.selranex.dgismobile.gassdk.core.repo.gasoder

import m5.a_2

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShortPage
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

internal interface GasOrderRepo {

    suspend fun getOrder(orderId: String): GasOrder

    /**
     * email may be null, and the payment variant is passed in by the caller.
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
     * The result is nullable, so callers must handle getting no order back.
     */
    suspend fun getActiveOrder(): GasOrder?

    suspend fun pollOrder(orderId: String, gasOrderId: String): GasOrder

    suspend fun calculateOrder(request: GasOrderCalculateRequest): GasOrderCalculate

    /**
     * Takes the same pair of ids as pollOrder but returns a_2 instead of a GasOrder.
     */
    suspend fun pollOrderResult(orderId: String, gasOrderId: String): a_2

    suspend fun getOrderPage(page: Int, pageSize: Int): GasOrderShortPage

    suspend fun cancelOrder(orderId: String): GasOrder
}
