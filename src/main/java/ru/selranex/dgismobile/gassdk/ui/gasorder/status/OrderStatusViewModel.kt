/*
 * Drives the order status screen of a fuel purchase by collecting the order's state flow from
 * GasOrderManager and mapping each OrderState to an OrderStateUi in a state flow, with timed
 * animation steps between stages. Init preloads the animations, plays a payment intro and starts
 * polling at the same time, and sendPoll replaces any earlier collector. retryPoll and cancelOrder
 * restart polling, while cancellation dialogs are put over the current screen and then reset to
 * None, with screenUnderDialog keeping the screen beneath. The order, stage and previous screen
 * are mutable fields written by the collector and read by the retry, cancel and dialog paths.
 * Station, column and fuel details for analytics are read live from GasOrderUiDispatcher.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.filterNotNull
import ru.selranex.dgismobile.gassdk.core.managers.order.GasOrderManager
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderState
import ru.selranex.dgismobile.gassdk.core.models.gasstation.Fuel
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStationColumn
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.OrderStage
import ru.selranex.dgismobile.gassdk.ui.common.analytics.payment.AnalyticRevenueManager
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateLottieProvider

/**
 * mainContext is the dispatcher every coroutine here is launched on, so the collector, the timed
 * steps and cancelOrder all write the shared fields from that one context; both contexts are
 * passed on to BaseViewModel.
 */
class OrderStatusViewModel(
    private val gasOrderManager: GasOrderManager,
    val lottieProvider: OrderStateLottieProvider,
    private val orderUiDispatcher: GasOrderUiDispatcher,
    val analyticRevenueManager: AnalyticRevenueManager,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseViewModel(mainContext, bgContext) {
    /**
     * The flow starts at Init, and the intro in init only runs while the screen is still Init;
     * stateUi is the read-only view for the UI.
     */
    val _uiState = MutableStateFlow<OrderStateUi>(OrderStateUi.Init)
    val stateUi: StateFlow<OrderStateUi>
        get() = _uiState
    /**
     * Holds the screen shown before the latest order state, for retryPoll to put back after an
     * error. It is read through screen, so a dialog is never stored here.
     */
    var previousStateUi: OrderStateUi? = null
    /**
     * Starts at PAYMENT, so a Failed that arrives before any order state maps to PAYMENT_FAILED;
     * cancelOrder compares it with CANCELED.
     */
    var currentStage: OrderStage = OrderStage.PAYMENT
    /**
     * Kept so that sendPoll can cancel the old collector, together with its child transitions,
     * before starting a new one.
     */
    private var pollingJob: Job? = null
    // The screen shown: a dialog's state, and None after it, is no newer screen, so while one is in
    // _uiState this is the screen the dialog was asked over.
    private var screenUnderDialog: OrderStateUi = OrderStateUi.Init
    /**
     * Example: with CancellationConfirmation in _uiState and Fuel in screenUnderDialog, this
     * returns Fuel, so the checks after a delay still match the real screen.
     */
    private val screen: OrderStateUi
        get() = when (val state = _uiState.value) {
            OrderStateUi.None, OrderStateUi.CancellationConfirmation,
            OrderStateUi.CancellationDeclined -> screenUnderDialog
            else -> state
        }
    /**
     * Null until the first state that carries an order arrives; showCancellationConfirmation
     * decides from its flags.
     */
    var order: GasOrder? = null

    init {
        // async does not block, and its result is never awaited, so sendPoll starts polling at
        // once while the animations preload and the intro plays.
        viewModelScope.launch(mainContext) {
            async {
                lottieProvider.preloadCompositions()
                // If an order state or an error came before the intro or replaced it during the
                // 750 ms, this keeps that screen instead of overwriting it; a cancel dialog asked
                // meanwhile is no such screen.
                if (screen !is OrderStateUi.Init) return@async
                _uiState.value = OrderStateUi.PaymentIntro(lottieProvider.paymentInto)
                delay(PAYMENT_INTRO_PLAY)
                if (screen is OrderStateUi.PaymentIntro) {
                    _uiState.value = OrderStateUi.Payment(lottieProvider.payment)
                    // This is recorded so that retryPoll can restore the payment animation if an
                    // error arrives after the intro and before any order state does.
                    previousStateUi = OrderStateUi.Payment(lottieProvider.payment)
                }
            }
            sendPoll()
        }
    }

    private fun sendPoll() {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch(mainContext) {
            // The order id is read from the dispatcher when polling starts, and null states from
            // the flow are dropped.
            gasOrderManager.getOrderStateFlow(
                gasOrderId,
                OrderStage.PAYMENT.id
            ).filterNotNull()
                .collect { orderState ->
                    when (orderState) {
                        is OrderState.Paying -> {
                            // Paying changes only the recorded fields; whatever screen is shown
                            // stays.
                            order = orderState.order
                            previousStateUi = screen
                            currentStage = orderState.order.stage
                        }
                        is OrderState.Payed -> {
                            // The transition runs in a child of the collector so its delay does
                            // not hold back the next states, which may replace the screen
                            // meanwhile.
                            launch {
                                order = orderState.order
                                previousStateUi = screen
                                currentStage = orderState.order.stage
                                _uiState.value = OrderStateUi.Payment2Connect(lottieProvider.pay2Connect)
                                delay(PAYMENT_TO_CONNECT_PLAY)
                                // If another order state replaced the screen during the 750 ms,
                                // this keeps the newer screen instead of overwriting it (a dialog
                                // is none).
                                if (screen is OrderStateUi.Payment2Connect) {
                                    _uiState.value = OrderStateUi.ColumnConnection(lottieProvider.connect)
                                }
                            }
                        }
                        is OrderState.ColumnConnected -> {
                            launch {
                                order = orderState.order
                                previousStateUi = screen
                                currentStage = orderState.order.stage
                                // Topline orders go straight to the fueling animation; the delay
                                // after it only keeps this child coroutine alive.
                                if (isTopline) {
                                    _uiState.value = OrderStateUi.Connect2FuelTopline(lottieProvider.fueling)
                                    delay(INSERT_TO_FUEL_PLAY)
                                } else {
                                    _uiState.value = OrderStateUi.Connect2Insert(lottieProvider.connect2Insert)
                                    delay(CONNECT_TO_INSERT_PLAY)
                                    // A newer screen (fueling, final, error) set during the delay
                                    // is kept; after a cancel dialog the next screen is written.
                                    if (screen is OrderStateUi.Connect2Insert) {
                                        _uiState.value = OrderStateUi.Insert2Fuel(lottieProvider.insert2Fuel)
                                    }
                                    // Nothing follows this delay in the coroutine, so it only
                                    // keeps the child alive for the length of the animation.
                                    delay(INSERT_TO_FUEL_PLAY)
                                }
                            }
                        }
                        is OrderState.Fueling -> {
                            order = orderState.order
                            previousStateUi = screen
                            currentStage = orderState.order.stage
                            // Set at once, so any transition still pending finds its screen check
                            // false and leaves Fuel in place.
                            _uiState.value = OrderStateUi.Fuel(lottieProvider.fueling)
                        }
                        is OrderState.OrderCompleted -> {
                            order = orderState.order
                            currentStage = orderState.order.stage
                            // An order completed after the user asked to cancel is shown as
                            // cancelled but fueled.
                            if (orderState.order.dates.userCanceledAt == null) {
                                _uiState.value = OrderStateUi.Completed
                            } else {
                                _uiState.value = OrderStateUi.CancelledFueled
                            }
                            // Reports the ordered litres next to the actual litres, which may be
                            // null when the order has no fact.
                            analyticRevenueManager.finalScreenShown(
                                orderUi.amount.litres,
                                order?.fact?.litres,
                                fuel.price.value,
                                orderUi.stationId,
                                orderUi.columnId,
                                orderUi.fuelId
                            )
                        }
                        is OrderState.OrderFailed -> {
                            // The order field is not updated here, so it keeps the last order seen
                            // before the failure.
                            analyticRevenueManager.error(
                                orderUi.amount.litres,
                                fuel.price.value,
                                orderUi.stationId,
                                orderUi.columnId,
                                orderUi.fuelId
                            )
                            currentStage = orderState.order.stage
                            _uiState.value =
                                OrderStateUi.Error(OrderStateUiError.COMMON_ERROR)
                        }
                        is OrderState.OrderCanceled -> {
                            order = orderState.order
                            // With no user cancellation time recorded, the cancel came from the
                            // station side and is shown as an error.
                            if (order?.dates?.userCanceledAt == null) {
                                analyticRevenueManager.error(
                                    orderUi.amount.litres,
                                    fuel.price.value,
                                    orderUi.stationId,
                                    orderUi.columnId,
                                    orderUi.fuelId
                                )
                                _uiState.value =
                                    OrderStateUi.Error(OrderStateUiError.CANCELLED_BY_STATION)
                            } else {
                                currentStage = orderState.order.stage

                                // Example: fact.amount 12.5 shows CancelledFueled; a null fact or
                                // 0.0 counts as nothing fueled, so the analytics error is sent and
                                // the screen closes with a refund.
                                if ((order?.fact?.amount ?: 0.0) != 0.0) {
                                    _uiState.value = OrderStateUi.CancelledFueled
                                } else {
                                    analyticRevenueManager.error(
                                        orderUi.amount.litres,
                                        fuel.price.value,
                                        orderUi.stationId,
                                        orderUi.columnId,
                                        orderUi.fuelId
                                    )
                                    close(true)
                                }
                            }
                        }
                        is OrderState.ConnectFailed -> {
                            // Network loss changes neither the stage nor the order and sends no
                            // analytics event.
                            _uiState.value =
                                OrderStateUi.Error(OrderStateUiError.NO_INTERNET)
                        }
                        is OrderState.Failed -> {
                            // The stage is still PAYMENT when no order state had arrived or
                            // payment was the last stage seen.
                            if (currentStage == OrderStage.PAYMENT) {
                                _uiState.value =
                                    OrderStateUi.Error(OrderStateUiError.PAYMENT_FAILED)
                            } else {
                                _uiState.value =
                                    OrderStateUi.Error(OrderStateUiError.COMMON_ERROR)
                            }
                            analyticRevenueManager.error(
                                orderUi.amount.litres,
                                fuel.price.value,
                                orderUi.stationId,
                                orderUi.columnId,
                                orderUi.fuelId
                            )
                        }
                    }
                }
        }
    }

    /**
     * The error screen is replaced with the last screen before it, if there is one; then polling
     * restarts after FAIL_DELAY, which cancels the previous collector first.
     */
    fun retryPoll() {
        previousStateUi?.let {
            _uiState.value = it
        }
        viewModelScope.launch(mainContext) {
            delay(FAIL_DELAY)
            sendPoll()
        }
    }

    fun cancelOrder() {
        viewModelScope.launch(mainContext) {
            // On OrderCanceled progress stays true here, which also keeps
            // showCancellationConfirmation from opening another dialog.
            _progress.value = true
            when (gasOrderManager.cancelOrder(gasOrderId)) {
                is OrderState.OrderCanceled -> {
                    // will receive state from polling, started again if an error ended it
                    if (pollingJob?.isActive != true) sendPoll()
                }
                is OrderState.Failed -> {
                    // Once the order is already in the CANCELED stage, a failed request shows no
                    // declined dialog.
                    if (currentStage != OrderStage.CANCELED) {
                        screenUnderDialog = screen
                        _uiState.value = OrderStateUi.CancellationDeclined
                    }
                    _progress.value = false
                }
                else -> {
                    _progress.value = false
                }
            }
        }
    }

    /**
     * Pushes a dialog state and resets the flow to None straight away, so screen falls back to the
     * screen that was recorded just before.
     */
    fun showCancellationConfirmation() {
        if (progress.value == true) return
        screenUnderDialog = screen
        // A null order or null flags counts as not cancelable.
        val canBeCanceled = order?.flags?.canBeCanceled ?: false
        if (!canBeCanceled) {
            // When flags are known and forbid cancelling, the declined dialog is shown; without
            // flags the confirmation is shown anyway.
            if (order?.flags != null) {
                _uiState.value = OrderStateUi.CancellationDeclined
            } else {
                _uiState.value = OrderStateUi.CancellationConfirmation
            }
        } else {
            _uiState.value = OrderStateUi.CancellationConfirmation
        }
        _uiState.value = OrderStateUi.None
    }

    /**
     * The Close state carries needRefund; the polling path passes true when an order was cancelled
     * with nothing fueled.
     */
    fun close(needRefund: Boolean) {
        _uiState.value = OrderStateUi.Close(needRefund)
    }

    /**
     * Read from the dispatcher on every access, so the getters below always reflect its current
     * value.
     */
    val orderUi: GasOrderUi
        get() = orderUiDispatcher.value

    val gasStationColumn: GasStationColumn
        get() = orderUi.column

    val gasOrderId: String
        get() = orderUi.orderId

    val fuel: Fuel
        get() = orderUi.fuel

    val isTopline: Boolean
        get() = orderUi.isTakeBeforeNozzle

    /**
     * Delays in milliseconds: the animation times match the length each transition is shown, and
     * FAIL_DELAY spaces a retry.
     */
    companion object {
        private const val FAIL_DELAY: Long = 250
        private const val PAYMENT_INTRO_PLAY: Long = 750
        private const val PAYMENT_TO_CONNECT_PLAY: Long = 750
        private const val INSERT_TO_FUEL_PLAY: Long = 750
        private const val CONNECT_TO_INSERT_PLAY: Long = 2000
    }
}
