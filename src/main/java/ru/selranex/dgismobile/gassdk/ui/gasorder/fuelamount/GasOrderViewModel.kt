/*
 * Drives the fuel-order payment flow: it checks the entered amount, walks the user through the
 * rules, topline and price-change screens, asks the server to confirm the price, then creates the
 * order and sends the user to the chosen payment screen. Screen state is held in orderUi and
 * orderAux, which every step reads back and replaces through their dispatchers. User answers
 * arrive as NavEvents on navEventDispatcher and are routed by processNavEvent back into
 * validation. The public entry is tryPayOrder. Google Pay adds one more step: the order is created
 * only after a successful result comes in on googlePayResultDispatcher.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.selranex.dgismobile.gassdk.business.utils.misc.intent.IntentHelper
import ru.selranex.dgismobile.gassdk.core.errors.order.InvalidEmailException
import ru.selranex.dgismobile.gassdk.core.errors.order.InvalidPaymentDataException
import ru.selranex.dgismobile.gassdk.core.managers.order.GasOrderManager
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckStatus
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountCalculator
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.common.analytics.payment.AnalyticRevenueManager
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseOrderViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiHelper
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.OrderCheckUp
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayResult
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayResultDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers and both coroutine contexts go to BaseOrderViewModel, which supplies orderUi,
 * orderAux, paymentVariant, _progress, emitNavEvent and launchWithProgress.
 */
class GasOrderViewModel(
    private val gasOrderRepo: GasOrderRepo,
    private val gasOrderAmountCalculator: GasOrderAmountCalculator,
    private val paymentManager: PaymentManager,
    private val intentHelper: IntentHelper,
    private val gasOrderManager: GasOrderManager,
    private val userProfileRepo: UserProfileRepo,
    private val googlePayResultDispatcher: GooglePayResultDispatcher,
    private val analyticRevenueManager: AnalyticRevenueManager,
    orderUiDispatcher: GasOrderUiDispatcher,
    orderAuxDispatcher: GasOrderAuxDispatcher,
    navEventDispatcher: NavEventDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseOrderViewModel(
    orderUiDispatcher, orderAuxDispatcher, navEventDispatcher, mainContext, bgContext
) {

    /**
     * Both collectors start here, so navigation answers and Google Pay results are handled for as
     * long as the view model lives. The saved profile email is then copied into orderAux.
     */
    init {
        collectNavEvents()
        observeGooglePayResult()

        orderAuxDispatcher.tryEmit(
            orderAux.copy(email = userProfileRepo.userEmail)
        )
    }

    /**
     * Folds the values kept in orderUi.checkUp into the order state through
     * GasOrderUiHelper.applyCheckUp. This runs after a price check succeeds and when the user
     * answers the price-change dialog.
     */
    private fun applyChangesForOrder() {
        val newUi = GasOrderUiHelper.applyCheckUp(orderUi)
        orderUiDispatcher.tryEmit(newUi)
    }

    private fun collectNavEvents() {
        viewModelScope.launch {
            navEventDispatcher.flow.collect { processNavEvent(it) }
        }
    }

    private fun observeGooglePayResult() {
        viewModelScope.launch {
            // Only GooglePayResult.Success is handled; any other result is ignored, so the order
            // stays uncreated and the user stays on the current screen.
            googlePayResultDispatcher.flow.collect {
                when (it) {
                    is GooglePayResult.Success -> {
                        val gPlayToken = paymentManager.getGooglePlayToken(it.data)

                        val value = orderUi
                        orderUiDispatcher.tryEmit(
                            value.copy(paymentVariant = PaymentVariant.GooglePay(gPlayToken))
                        )

                        // Passes orderUi as read after the emit above, so createOrder is meant to
                        // see the GooglePay variant that carries the new token.
                        createOrder(orderUi)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Does nothing if orderUi has no payment variant. The request is built from value, while
     * analytics and the later state updates read the current orderUi and orderAux.
     */
    private fun createOrder(value: GasOrderUi) {
        if (orderUi.paymentVariant == null) {
            return
        }

        // Records the payment before the request is sent, so every attempt is logged. A failure is
        // then logged again as an error in the catch block.
        analyticRevenueManager.fixPayment(
            amount = orderUi.amount.litres,
            income = orderUi.fuel.price.value,
            stationId = orderUi.stationId,
            columnId = orderUi.columnId,
            fuelId = orderUi.fuelId
        )

        // Runs under the base class progress handling with a timeout of 0. Everything that
        // follows, including a payment-data failure, ends in the catch block.
        viewModelScope.launchWithProgress(progressTimeout = 0L) {
            try {
                val order = withContext(bgContext) {
                    gasOrderRepo.createOrder(
                        value.stationId,
                        value.columnId,
                        value.fuelId,
                        GasOrderRequestFromAmount.map(value.amount),
                        value.paymentVariant!!,
                        orderAux.email,
                    )
                }

                // The email is saved only after the server accepts the order. This lets
                // tryPayOrder skip the rules screen next time.
                userProfileRepo.saveUserEmail(orderAux.email)

                orderUiDispatcher.tryEmit(
                    orderUi.copy(orderId = order.id)
                )

                // Chooses the next screen from paymentVariant. Google Pay and card both go to the
                // order status screen, and any other variant leaves navigation unchanged.
                when (paymentVariant) {
                    is PaymentVariant.SberPay -> {
                        // A missing order.payment or a null intent raises
                        // InvalidPaymentDataException. It is caught below like any other failure,
                        // so the user sees the generic error screen.
                        val sberPayIntent = order.payment?.let { intentHelper.getSberIntent(it) }
                            ?: throw InvalidPaymentDataException("Null Sber Intent")
                        val navEvent = NavEvent.Pay.SberPay(sberPayIntent)
                        navEventDispatcher.emit(navEvent)
                    }

                    is PaymentVariant.GooglePay -> {
                        navEventDispatcher.emit(NavEvent.OrderStatus.Show)
                    }

                    is PaymentVariant.Card -> {
                        navEventDispatcher.emit(NavEvent.OrderStatus.Show)
                    }

                    else -> {
                        // no-op
                    }
                }
            } catch (ex: Exception) {
                // Any failure, whether from the repository, saving the email or building the Sber
                // intent, is logged with the same order fields and stored in checkUp.error for the
                // error screen.
                analyticRevenueManager.error(
                    amount = orderUi.amount.litres,
                    refund = orderUi.fuel.price.value,
                    stationId = orderUi.stationId,
                    columnId = orderUi.columnId,
                    fuelId = orderUi.fuelId
                )

                orderUiDispatcher.tryEmit(
                    orderUi.copy(checkUp = OrderCheckUp(error = ex))
                )

                // An InvalidEmailException sends the user to the email-specific screen. Every
                // other exception shows the generic check error, from which Retry calls
                // validateOrder again.
                val navEvent = if (ex is InvalidEmailException) {
                    NavEvent.CheckOrderError.InvalidEmail
                } else {
                    NavEvent.CheckOrderError.Show
                }

                navEventDispatcher.emit(navEvent)
            }
        }
    }

    /**
     * Routes dialog answers back into the flow. Cancel only applies the server's amount and price.
     * Accept applies them and checks again. Topline.Done and Retry go straight to validateOrder,
     * and Rules.Done first gives the topline step a chance.
     */
    private fun processNavEvent(event: NavEvent) {
        when (event) {
            is NavEvent.OrderPriceChanged.Cancel -> {
                applyChangesForOrder()
            }

            is NavEvent.OrderPriceChanged.Accept -> {
                applyChangesForOrder()
                validateOrder()
            }

            is NavEvent.Topline.Done -> {
                validateOrder()
            }

            is NavEvent.CheckOrderError.Retry -> {
                validateOrder()
            }

            is NavEvent.Rules.Done -> {
                validateTopline()
            }

            else -> {}
        }
    }

    /**
     * Stores the calculator's verdict in orderUi.inputError so the screen can show it. It also
     * returns the verdict so callers can stop unless it is InputError.None.
     */
    private fun validateInput(): InputError {
        val result = gasOrderAmountCalculator.validate(orderUi.amount)
        orderUiDispatcher.tryEmit(orderUi.copy(inputError = result))
        return result
    }

    /**
     * The topline screen is shown at most once per orderAux state, and only when
     * isTakeBeforeNozzle is set. Its Done event then calls validateOrder.
     */
    private fun validateTopline() {
        if (!orderAux.isToplineShowed && orderUi.isTakeBeforeNozzle) {
            orderAuxDispatcher.tryEmit(orderAux.copy(isToplineShowed = true))
            emitNavEvent(NavEvent.Topline.Show)
        } else {
            validateOrder()
        }
    }

    /**
     * Order of steps: a payment variant must be chosen, then the input must be valid. Next, a
     * blank profile email leads to the rules screen, otherwise to the topline step. An input error
     * stops here silently, because validateInput has already shown it.
     */
    fun tryPayOrder() {
        if (orderUi.isPaymentVariantAvailable) {
            val error = validateInput()

            if (error == InputError.None) {
                val email = userProfileRepo.userEmail

                if (email.isNullOrBlank()) {
                    emitNavEvent(NavEvent.Rules.Show)
                } else {
                    validateTopline()
                }
            }
        } else {
            emitNavEvent(NavEvent.PaymentVariant.Show)
        }
    }

    /**
     * Can be called directly, bypassing the rules and topline steps, but it still repeats the
     * variant and input checks before asking the server.
     */
    fun validateOrder() {
        if (!orderUi.isPaymentVariantAvailable) {
            return
        }

        val error = validateInput()

        if (error == InputError.None) {
            // Progress is turned on here and switched off in each handled branch except the
            // SberPay and card path, where createOrder's own progress handling takes over.
            viewModelScope.launch(mainContext) {
                _progress.value = true
                val request = OrderCheckRequest(
                    orderUi.stationId,
                    orderUi.columnId,
                    orderUi.fuelId,
                    orderUi.amount,
                    orderUi.fuel.price,
                    orderUi.paymentVariant!!
                )
                // Any OrderCheckStatus outside the three handled branches falls to else, leaving
                // progress on and no screen change.
                when (val result = gasOrderManager.checkOrder(request)) {
                    is OrderCheckStatus.Success.PriceOk -> {
                        var orderUI: GasOrderUi = orderUi
                        orderUI = orderUI.copy(
                            checkUp = OrderCheckUp(
                                amount = result.amount,
                                fuelPrice = result.fuelPrice
                            )
                        )
                        orderUiDispatcher.tryEmit(orderUI)

                        applyChangesForOrder()

                        // For Google Pay, progress is cleared before showing the Google Pay sheet,
                        // because the order is created later in observeGooglePayResult. Sber and
                        // card orders are created right away.
                        when (paymentVariant) {
                            is PaymentVariant.GooglePay -> {
                                _progress.value = false
                                navEventDispatcher.emit(NavEvent.Pay.GooglePay)
                            }

                            is PaymentVariant.SberPay, is PaymentVariant.Card -> {
                                createOrder(orderUi)
                            }

                            else -> {}
                        }
                    }

                    is OrderCheckStatus.Error.PriceError -> {
                        // New amount and price are kept in checkUp; Accept applies them and
                        // checks again, Cancel applies them without paying.
                        _progress.value = false
                        var orderUI: GasOrderUi = orderUi
                        orderUI = orderUI.copy(
                            checkUp = OrderCheckUp(
                                amount = result.amount,
                                fuelPrice = result.fuelPrice
                            )
                        )
                        orderUiDispatcher.tryEmit(orderUI)
                        navEventDispatcher.emit(NavEvent.OrderPriceChanged.Show)
                    }

                    is OrderCheckStatus.Error.GeneralError -> {
                        // The check failure is stored in checkUp.error for the error screen. Its
                        // Retry event comes back through processNavEvent and runs this method
                        // again.
                        _progress.value = false
                        var orderUI: GasOrderUi = orderUi
                        orderUI = orderUI.copy(checkUp = OrderCheckUp(error = result.ex))
                        orderUiDispatcher.tryEmit(orderUI)
                        navEventDispatcher.emit(NavEvent.CheckOrderError.Show)
                    }

                    else -> {}
                }
            }
        }
    }
}
