/*
 * Checks whether a fuel order can be placed, follows a placed order through its stages, and
 * cancels orders, returning each outcome as an OrderCheckStatus or OrderState instead of throwing.
 * Repository calls run on the injected bgContext. The order check runs a column health check and a
 * price calculation side by side and turns any thrown error into an error status. Order tracking
 * is a flow that keeps asking the repository for the order, passing the last seen stage, and maps
 * each answer through mapOrder or mapError until a terminal stage or a failed poll ends it.
 */
package ru.selranex.dgismobile.gassdk.business.managers.order

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import com.github.kittinunf.result.Result

import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.errors.TimeoutException
import ru.selranex.dgismobile.gassdk.core.errors.fuelstation.FuelColumnException
import ru.selranex.dgismobile.gassdk.core.errors.order.PriceChangedException
import ru.selranex.dgismobile.gassdk.core.managers.order.GasOrderManager
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckStatus
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderState
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationHealth
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.OrderStage
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromAmount
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo
import ru.selranex.dgismobile.gassdk.core.repo.gasstation.GasStationRepo

class GasOrderManagerImpl(
    private val orderRepo: GasOrderRepo,
    private val gasStationRepo: GasStationRepo,
    private val bgContext: CoroutineContext,
) : GasOrderManager {

    override suspend fun checkOrder(orderCheckRequest: OrderCheckRequest): OrderCheckStatus =
        try {
            withContext(bgContext) {
                // Both checks run concurrently; a throw in either cancels the other and escapes
                // withContext to the catch below. Only the amount check's status is returned, and
                // the column result is awaited just so its failure surfaces.
                val columnJob = async { checkColumn(orderCheckRequest) }
                val orderJob = async { checkOrderAmount(orderCheckRequest) }
                columnJob.await()
                orderJob.await()
            }
        } catch (e: Exception) {
            if (e is PriceChangedException) {
                OrderCheckStatus.Error.PriceError(
                    amount = e.gasOrderAmount,
                    fuelPrice = e.fuelPrice,
                )
            } else {
                // Errors that are already SdkGasException pass through unchanged; any other
                // exception is wrapped in a new one, so callers always receive the SDK error type.
                OrderCheckStatus.Error.GeneralError((e as? SdkGasException) ?: SdkGasException(e))
            }
        }

    /**
     * Returns the column health only when the column reports online; an offline column throws
     * FuelColumnException, which makes checkOrder return a GeneralError.
     */
    private suspend fun checkColumn(request: OrderCheckRequest): GasStationHealth {
        return gasStationRepo.getGasStationColumnHealth(request.stationId, request.columnId)
            .takeIf { it.isOnline }
            ?: throw FuelColumnException()
    }

    private suspend fun checkOrderAmount(request: OrderCheckRequest): OrderCheckStatus {
        val calculate = orderRepo.calculateOrder(
            GasOrderCalculateRequest(
                stationId = request.stationId,
                columnId = request.columnId,
                fuelId = request.fuelId,
                request = GasOrderRequestFromAmount.map(request.amount),
                paymentVariant = request.paymentVariant
            )
        )
        val gasOrderAmount = GasOrderAmount(
            type = request.amount.type,
            money = calculate.originalAmount.value,
            litres = calculate.litres,
            finalPrice = calculate.finalPrice.value
        )
        // Only a price rise is an error: with an expected price of 50.0, a calculated 52.0 throws
        // PriceChangedException carrying the recalculated amount, while 48.0 or 50.0 returns
        // PriceOk.
        if (calculate.fuelPrice.value > request.fuelPrice.value) {
            throw PriceChangedException(gasOrderAmount, calculate.fuelPrice)
        }
        return OrderCheckStatus.Success.PriceOk(gasOrderAmount, calculate.fuelPrice)
    }

    // Polls the order until it reaches a final stage or polling fails
    override fun getOrderStateFlow(idOrder: String, orderStage: String): Flow<OrderState> = flow {
        // The stage sent with each poll, replaced by the stage of every successful response.
        var currentStage = orderStage
        var isComplete = false
        var pollResult = withContext(bgContext) { orderRepo.pollOrderResult(idOrder, currentStage) }
        do {
            when (pollResult) {
                is Result.Success -> {
                    val order = pollResult.value
                    currentStage = order.stage.id
                    val orderState = mapOrder(order)
                    emit(orderState.first)
                    isComplete = orderState.second
                }
                is Result.Failure -> {
                    // A failed poll emits one error state and then ends the flow.
                    currentStage = OrderStage.FAILED.id
                    emit(mapError(pollResult.error))
                    isComplete = true
                }
            }
            if (isComplete) break
            // The next poll reuses the stage from the last response; the loop stops only through
            // the break above.
            pollResult = withContext(bgContext) { orderRepo.pollOrderResult(idOrder, currentStage) }
        } while (true)
    }

    /**
     * Connectivity errors, meaning no internet or the SDK TimeoutException, become ConnectFailed;
     * every other error becomes Failed.
     */
    private fun mapError(e: SdkGasException): OrderState = when (e) {
        is NoInternetException -> OrderState.ConnectFailed(e)
        is TimeoutException -> OrderState.ConnectFailed(e)
        else -> OrderState.Failed(e)
    }

    /**
     * The Boolean is true for terminal stages and stops polling in getOrderStateFlow. The when has
     * no else branch, so any new OrderStage value needs a branch here.
     */
    private fun mapOrder(order: GasOrder): Pair<OrderState, Boolean> {
        return when (order.stage) {
            OrderStage.NEW, OrderStage.PAYMENT -> OrderState.Paying(order) to false
            OrderStage.SENDING -> OrderState.Payed(order) to false
            OrderStage.ACCEPTED -> OrderState.ColumnConnected(order) to false
            OrderStage.FUELING -> OrderState.Fueling(order) to false
            OrderStage.COMPLETED -> OrderState.OrderCompleted(order) to true
            OrderStage.FAILED -> OrderState.OrderFailed(order) to true
            OrderStage.CANCELED -> OrderState.OrderCanceled(order) to true
        }
    }

    override suspend fun cancelOrder(idOrder: String, timeOut: Long): OrderState = try {
        val order = withContext(bgContext) {
            // withTimeout takes milliseconds. On expiry it throws the coroutine library's timeout
            // exception rather than the SDK TimeoutException, so the catch below wraps it and
            // reports Failed, not OrderCanceled.
            withTimeout(timeOut) {
                orderRepo.cancelOrder(idOrder)
            }
        }
        OrderState.OrderCanceled(order)
    } catch (e: Exception) {
        OrderState.Failed((e as? SdkGasException) ?: SdkGasException(e))
    }
}
