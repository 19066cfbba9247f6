/*
 * Drives the checkout screen: order and bonus state live in the shared order dispatchers,
 * discounts are recalculated when the bonus toggle flips, and payment runs as a chain of steps. A
 * pay tap passes email validation, a payment-variant check, an optional one-time topline prompt, a
 * server order check and then payment. Nav events emitted by one step and answered by the screen
 * come back through processNavEvent to resume the chain. Google Pay adds a round trip: the check
 * emits a pay request, and the result dispatcher later supplies the token that starts payOrder.
 * calculationJob ties the discount path to the order check.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.checkout

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.selranex.dgismobile.gassdk.core.utils.extensions.resultOf
import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException
import ru.selranex.dgismobile.gassdk.core.errors.order.InvalidEmailException
import ru.selranex.dgismobile.gassdk.core.errors.order.InvalidPaymentDataException
import ru.selranex.dgismobile.gassdk.core.managers.order.GasOrderManager
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckStatus
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderDiscountCalculation
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderDiscounts
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.core.storage.UserProfileStorage
import ru.selranex.dgismobile.gassdk.ui.common.analytics.payment.AnalyticRevenueManager
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseOrderViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.BonusUiState
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiHelper
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.OrderCheckUp
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesError
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.updateProfileData
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayResult
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayResultDispatcher
import kotlin.coroutines.CoroutineContext

const val DELAY_CALC = 250L

class CheckoutViewModel(
    private val userProfileStorage: UserProfileStorage,
    private val profileRepo: UserProfileRepo,
    private val paymentManager: PaymentManager,
    private val gasOrderRepo: GasOrderRepo,
    private val analyticRevenueManager: AnalyticRevenueManager,
    private val googlePayResultDispatcher: GooglePayResultDispatcher,
    private val gasOrderManager: GasOrderManager,
    orderUiDispatcher: GasOrderUiDispatcher,
    orderAuxDispatcher: GasOrderAuxDispatcher,
    navEventDispatcher: NavEventDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext,
) : BaseOrderViewModel(orderUiDispatcher, orderAuxDispatcher, navEventDispatcher, mainContext, bgContext) {

    /**
     * Holds the latest discount calculation. A newer bonus toggle cancels it, and the start of an
     * order check waits for it to finish.
     */
    private var calculationJob: Job? = null
    /**
     * Text of the email field as last typed. An empty value means no email: it passes validation
     * and is stored as null in the aux state when paying.
     */
    var email: String = ""

    private val _rulesError = MutableLiveData<RulesError?>()

    init {
        // A null stored email gives an empty field. An empty one falls back to the aux email,
        // which has to be read here, before the aux email is replaced with the stored value below.
        val email = userProfileStorage.userEmail
        this.email = when {
            email == null -> ""
            email.isEmpty() -> orderAuxDispatcher.value.email.orEmpty()
            else -> email
        }
        // Clears loading, error and promo-closed flags that earlier order state may still hold, so
        // each new checkout starts with the promo shown and no spinner.
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                bonusUiState = orderUi.bonusUiState.copy(
                    isLoading = false,
                    isError = false,
                    isConnectionPromoClosed = false,
                ),
            ),
        )
        collectNavEvents()
        observeGooglePayResult()
        orderAuxDispatcher.tryEmit(orderAux.copy(email = userProfileStorage.userEmail))
        load()
    }

    /**
     * Marks bonuses as loading and starts a discount calculation for the current order. The
     * request is built before the coroutine starts, so it carries the order state at the moment of
     * the toggle. On an SdkGasException the result is null, which updateDiscounts turns into an
     * error state with bonuses off; only a failed attempt to turn bonuses on also shows the
     * general error screen. Exceptions of other types are not caught here.
     */
    private fun calculateDiscounts(useBonuses: Boolean) {
        calculationJob?.cancel()
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                bonusUiState = orderUi.bonusUiState.copy(
                    isLoading = true,
                ),
            ),
        )
        val request = GasOrderCalculateRequest(
            orderId = orderUi.orderId,
            amount = GasOrderRequestFromAmount.map(gasOrderAmount),
            paymentVariant = paymentVariant,
            discounts = GasOrderDiscounts(
                useBonus = useBonuses,
            ),
        )
        calculationJob = viewModelScope.launch(bgContext) {
            launchWithProgress {
                // Short pause so that a quickly following request cancels this one first
                delay(250)
                val calculation = try {
                    gasOrderRepo.calculateDiscounts(request)
                } catch (e: SdkGasException) {
                    Log.w("CheckoutViewModel", e)
                    if (useBonuses) {
                        navEventDispatcher.emit(NavEvent.GeneralGreenError.Show)
                    }
                    null
                }
                // Example: with bonuses requested and a failed call, calculation is null, so the
                // emitted state has useBonuses false, isError true and both prices equal to
                // amount.money.
                orderUiDispatcher.tryEmit(orderUi.updateDiscounts(calculation, useBonuses))
            }
        }
    }

    private fun collectNavEvents() {
        viewModelScope.launch {
            navEventDispatcher.flow.collect {
                processNavEvent(it)
            }
        }
    }

    private fun load() {
        profileRepo.updateProfileData(
            viewModelScope,
            paymentManager,
            orderUiDispatcher,
        )
    }

    /**
     * Only GooglePayResult.Success is acted on; every other result is dropped here.
     */
    private fun observeGooglePayResult() = viewModelScope.launch {
        googlePayResultDispatcher.flow.collect {
            when (it) {
                is GooglePayResult.Success -> {
                    val googlePlayToken = paymentManager.getGooglePlayToken(it.data)
                    // payOrder reads the variant from orderUi rather than from its argument, so
                    // the variant carrying the token is emitted before the call.
                    orderUiDispatcher.tryEmit(
                        orderUi.copy(
                            paymentVariant = PaymentVariant.GooglePay(googlePlayToken),
                        ),
                    )
                    payOrder(orderUi)
                }
                else -> Unit
            }
        }
    }

    /**
     * Read from the current orderUi on each access, so it reflects the latest state but cannot be
     * observed; use the LiveData below to react to changes.
     */
    val bonusUiState
        inline get() = orderUi.bonusUiState

    /**
     * A getter without a backing field: each read builds a new mapped flow and a new LiveData, so
     * callers should keep the instance they observe rather than reading the property again.
     */
    val bonusUiStateLiveData
        inline get() = orderUiDispatcher.flow.map { it.bonusUiState }.asLiveData()

    val currentPaymentVariantLiveData
        inline get() = orderUiDispatcher.flow.map { it.paymentVariant }.asLiveData()

    val rulesError: LiveData<RulesError?>
        get() = _rulesError

    private var emailInputJob: Job? = null

    /**
     * Cancels the previous collector so only the latest input flow writes email. Collection runs
     * on mainContext because LiveData.value may only be set on the main thread. Each change is
     * re-validated: "ab" gives EMAIL_SHORT and "abc" clears the error.
     */
    fun observeEmailInput(flow: Flow<CharSequence>) {
        emailInputJob?.cancel()
        emailInputJob = viewModelScope.launch(mainContext) {
            flow.collect {
                email = it.toString()
                _rulesError.value = validateEmailOnInput(email)
            }
        }
    }

    /**
     * A failed Green payment clears progress and shows the general error. A successful one leaves
     * progress on and opens the order status screen.
     */
    fun onGreenPayResult(success: Boolean) {
        if (!success) _progress.value = false
        viewModelScope.launch {
            if (success) navEventDispatcher.emit(NavEvent.OrderStatus.Show)
            else navEventDispatcher.emit(NavEvent.GeneralGreenError.Show)
        }
    }

    /**
     * Entry point of the pay chain. An invalid email stops it with EMAIL_INCORRECT. A valid one is
     * saved to the aux state, with empty stored as null, and then either the payment-variant
     * picker is shown or the topline step runs.
     */
    fun tryPayOrder() {
        if (checkIsEmailValid(email)) {
            orderAuxDispatcher.apply {
                tryEmit(value.copy(email = email.ifEmpty { null }))
            }

            if (orderUi.isPaymentVariantAvailable) {
                validateTopline()
            } else {
                emitNavEvent(NavEvent.PaymentVariant.Show)
            }
        } else {
            _rulesError.value = RulesError.EMAIL_INCORRECT
        }
    }

    /**
     * Returns early when the value already matches the current state, so the calculation is not
     * restarted. calculateDiscounts runs first and sets the loading flag, and the toggled value is
     * then emitted on top of that state. The calculation's result can still set useBonuses back to
     * false on failure.
     */
    fun useBonusChanged(useBonuses: Boolean) {
        if (bonusUiState.useBonuses == useBonuses) return
        calculateDiscounts(useBonuses)
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                bonusUiState = BonusUiState.useBonuses(bonusUiState, useBonuses),
            ),
        )
    }

    /**
     * Records the payment for analytics, then pays on bgContext and saves the aux email to the
     * profile. The order id comes from the argument, while the variant and email come from current
     * state; the method returns at once when no variant is set. Green Pay needs both invoice ids
     * from the response and hands them to the Green Pay screen, while Google Pay and card go
     * straight to order status. Any failure is sent to analytics as an error, stored in
     * orderCheckUp and shown as an invalid-email or general check error.
     */
    private fun payOrder(gasOrderUi: GasOrderUi) {
        val paymentVariant = orderUi.paymentVariant ?: return
        analyticRevenueManager.fixPayment(
            litres = this.orderUi.amount.litres,
            fullPrice = this.orderUi.fuel.price.value,
            stationId = this.orderUi.stationId,
            columnId = this.orderUi.columnId,
            fuelVariantId = this.orderUi.fuelId,
        )
        viewModelScope.launchWithProgress(delay = 0L) {
            resultOf {
                withContext(bgContext) {
                    val invoiceInfo = gasOrderRepo.payOrder(gasOrderUi.orderId, paymentVariant, orderAux.email)
                    profileRepo.saveUserEmail(orderAux.email)
                    when (paymentVariant) {
                        is PaymentVariant.GreenPay -> {
                            // Throwing here sends missing Green Pay ids to the same failure branch
                            // as a failed request.
                            if (invoiceInfo.bankInvoiceId.isNullOrBlank() || invoiceInfo.orderId.isNullOrBlank()) {
                                throw InvalidPaymentDataException("Invalid payment bankInvoiceId and/or orderId")
                            }
                            navEventDispatcher.emit(
                                NavEvent.Pay.GreenPay(
                                    bankInvoiceId = invoiceInfo.bankInvoiceId!!,
                                    orderId = invoiceInfo.orderId!!,
                                ),
                            )
                        }
                        is PaymentVariant.GooglePay, is PaymentVariant.Card -> {
                            navEventDispatcher.emit(NavEvent.OrderStatus.Show)
                        }
                    }
                }
            }.fold({}) {
                analyticRevenueManager.error(
                    litres = this.orderUi.amount.litres,
                    fullPrice = this.orderUi.fuel.price.value,
                    stationId = this.orderUi.stationId,
                    columnId = this.orderUi.columnId,
                    fuelVariantId = this.orderUi.fuelId,
                )
                val newOrderUi = orderUi.copy(
                    orderCheckUp = OrderCheckUp(
                        ex = it,
                    ),
                )
                orderUiDispatcher.tryEmit(newOrderUi)
                navEventDispatcher.emit(
                    when (it) {
                        is InvalidEmailException -> NavEvent.CheckOrderError.InvalidEmail
                        else -> NavEvent.CheckOrderError.Show
                    },
                )
            }
        }
    }

    /**
     * Resumes the pay chain from the screen's answers. Accepting a changed price passes the order
     * through GasOrderUiHelper.applyCheckUp and checks it again, while cancelling does the same
     * without the check. Retry after a check error and finishing the topline prompt both rerun the
     * check.
     */
    private fun processNavEvent(navEvent: NavEvent) {
        when (navEvent) {
            is NavEvent.OrderPriceChanged.Accept -> {
                orderUiDispatcher.tryEmit(GasOrderUiHelper.applyCheckUp(orderUi))
                validateOrder()
            }
            is NavEvent.OrderPriceChanged.Cancel -> {
                orderUiDispatcher.tryEmit(GasOrderUiHelper.applyCheckUp(orderUi))
            }
            is NavEvent.CheckOrderError.Retry, is NavEvent.Topline.Done -> {
                validateOrder()
            }
            else -> Unit
        }
    }

    /**
     * Writes a discount result into the order. With a null calculation the discounted money is
     * cleared, both prices fall back to amount.money, bonuses are forced off and isError is set. A
     * Spasibo discount of zero or less is stored as null. Example: finalPrice 950 and
     * originalAmount 1000 give moneyWithDiscount 950, an original price of 1000 and a final price
     * of 950.
     */
    private fun GasOrderUi.updateDiscounts(calculation: GasOrderDiscountCalculation?, useBonuses: Boolean) =
        copy(
            amount = amount.copy(
                moneyWithDiscount = calculation?.calculation?.finalPrice?.value,
            ),
            bonusUiState = BonusUiState.update(
                bonusUiState,
                newOriginalPrice = calculation?.calculation?.originalAmount?.value ?: amount.money,
                newFinalPrice = calculation?.calculation?.finalPrice?.value ?: amount.money,
                newSpasiboDiscount = calculation?.discounts?.greenSpasibo?.takeIf { it > 0 },
            ).copy(
                useBonuses = calculation != null && useBonuses,
                isLoading = false,
                isError = calculation == null,
            ),
        )

    /**
     * Runs only when a payment variant is available and the order id is not blank; otherwise it
     * returns without touching progress or navigation.
     */
    private fun validateOrder() {
        if (orderUi.isPaymentVariantAvailable && orderUi.orderId.isNotBlank()) {
            viewModelScope.launch(mainContext) {
                _progress.value = true
                // Waits for a pending discount result so the check is built from the order state
                // it produces, and nothing replaces that state while the check runs.
                calculationJob?.join()
                val orderCheckRequest = OrderCheckRequest(
                    orderId = orderUi.orderId,
                    stationId = orderUi.stationId,
                    columnId = orderUi.columnId,
                    fuelId = orderUi.fuelId,
                    amount = orderUi.amount,
                    fuelPrice = orderUi.fuel.price,
                    paymentVariant = paymentVariant,
                    useBonus = orderUi.bonusUiState.useBonuses,
                )
                // PriceOk stores the confirmed amount and price. Google Pay then clears progress
                // and emits its pay event, whose result comes back through observeGooglePayResult,
                // while Green Pay and card pay at once with progress still on. PriceError stores
                // the new values and opens the price-changed dialog, whose answer returns through
                // processNavEvent. GeneralError stores the exception for the error screen.
                when (val checkStatus = gasOrderManager.checkOrder(orderCheckRequest)) {
                    is OrderCheckStatus.Success.PriceOk -> {
                        orderUiDispatcher.tryEmit(
                            orderUi.copy(
                                orderCheckUp = OrderCheckUp(
                                    amount = checkStatus.amount,
                                    fuelPrice = checkStatus.fuelPrice,
                                ),
                            ),
                        )
                        when (paymentVariant) {
                            is PaymentVariant.GooglePay -> {
                                _progress.value = false
                                navEventDispatcher.emit(NavEvent.Pay.GooglePay)
                            }
                            is PaymentVariant.GreenPay -> {
                                payOrder(orderUi)
                            }
                            is PaymentVariant.Card -> {
                                payOrder(orderUi)
                            }
                        }
                    }
                    is OrderCheckStatus.Error.PriceError -> {
                        _progress.value = false
                        orderUiDispatcher.tryEmit(
                            orderUi.copy(
                                orderCheckUp = OrderCheckUp(
                                    amount = checkStatus.amount,
                                    fuelPrice = checkStatus.fuelPrice,
                                ),
                            ),
                        )
                        navEventDispatcher.emit(NavEvent.OrderPriceChanged.Show)
                    }
                    is OrderCheckStatus.Error.GeneralError -> {
                        _progress.value = false
                        orderUiDispatcher.tryEmit(
                            orderUi.copy(
                                orderCheckUp = OrderCheckUp(
                                    ex = checkStatus.ex,
                                ),
                            ),
                        )
                        navEventDispatcher.emit(NavEvent.CheckOrderError.Show)
                    }
                }
            }
        }
    }

    /**
     * The topline prompt is shown only for orders flagged isTakeBeforeNozzle and is skipped once
     * isToplineShowed is set. Its Done event later calls validateOrder; without the prompt the
     * check runs right away.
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
     * Checks only length while typing: fewer than three characters, including empty input, gives
     * EMAIL_SHORT. The format is checked when paying.
     */
    fun validateEmailOnInput(input: String): RulesError? =
        when {
            input.length < 3 -> RulesError.EMAIL_SHORT
            else -> null
        }

    /**
     * An empty email counts as valid, so paying without an email is allowed; any other input must
     * match EMAIL_REGEX.
     */
    fun checkIsEmailValid(emailToCheck: CharSequence) =
        RulesViewModel.EMAIL_REGEX.matches(emailToCheck) || emailToCheck.isEmpty()

    /**
     * Sets only the closed flag. init resets it to false, so the promo shows again on the next
     * checkout.
     */
    fun closeConnectionPromo() {
        orderUiDispatcher.tryEmit(
            orderUi.copy(
                bonusUiState = orderUi.bonusUiState.copy(
                    isConnectionPromoClosed = true,
                ),
            ),
        )
    }
}
