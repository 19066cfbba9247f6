/*
 * Drives the fuel amount step of a gas order. Typed money and litre text, chosen suggestions and
 * the full-tank result from navigation all go through calculateAmountInput. It completes the
 * amount with the calculator, emits it in a copy of orderUi, validates it, then schedules a
 * delayed final price request. The active suggestion lives in its own LiveData, where null means
 * manual input. When the ViewModel is cleared, either that suggestion or the current amount is
 * saved back to the repo.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext
import ru.selranex.dgismobile.gassdk.core.managers.order.OrderCheckRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromAmount
import ru.selranex.dgismobile.gassdk.core.models.order.mappers.GasOrderRequestFromSuggestion
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountCalculator
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.ui.common.viewmodel.BaseOrderViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderAuxDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.GasOrderUiDispatcher
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEventDispatcher

class FuelAmountViewModel(
    private val gasOrderAmountRepo: GasOrderAmountRepo,
    private val gasOrderAmountCalculator: GasOrderAmountCalculator,
    orderUiDispatcher: GasOrderUiDispatcher,
    orderAuxDispatcher: GasOrderAuxDispatcher,
    navEventDispatcher: NavEventDispatcher,
    mainContext: CoroutineContext,
    bgContext: CoroutineContext
) : BaseOrderViewModel(
    orderUiDispatcher,
    orderAuxDispatcher,
    navEventDispatcher,
    mainContext,
    bgContext
) {

    companion object {
        /**
         * Delay in milliseconds before the final price is requested; each new calculateFinalPrice
         * call cancels the pending job, so a burst of edits within 250 ms sends one request.
         */
        private const val CALCULATION_DELAY = 250L
    }

    /**
     * Starts from the suggestion the repo saved in onCleared, so a reopened screen shows the last
     * chosen suggestion.
     */
    private val _fuelSuggestionLiveData: MutableLiveData<FuelAmountSuggestion?> =
        MutableLiveData(gasOrderAmountRepo.suggestion)

    /**
     * Handles to earlier jobs, cancelled before a new one starts so repeated calls never leave two
     * price requests or two input collectors running.
     */
    private var calculationJob: Job? = null
    private var amountInputJob: Job? = null
    private var amountInputDoneJob: Job? = null

    init {
        // Подписка на навигационные события - принять результат выбора полного бака
        viewModelScope.launch {
            navEventFlow.collect { processNavEvent(it) }
        }

        // Подписка на изменения типа оплаты
        viewModelScope.launch {
            // distinctUntilChanged keeps the amount and inputError emissions made by this class
            // from re-running the price calculation; only a changed payment variant does.
            orderUiDispatcher.flow
                .map { it.paymentVariant }
                .distinctUntilChanged()
                .collect { calculateFinalPrice() }
        }
    }

    /**
     * Only the full-tank result is handled here; every other navigation event is ignored.
     */
    private fun processNavEvent(event: NavEvent) {
        when (event) {
            is NavEvent.FullTank.Done -> selectedFullTank(event.fullTank)
            else -> Unit
        }
    }

    /**
     * The full tank arrives as litres; the suggestion is set after the calculation, so the
     * LiveData already shows FullTank once the amount is published.
     */
    private fun selectedFullTank(fullTank: Double) {
        calculateAmountInput(
            GasOrderAmount(
                type = GasOrderRequestType.LITRES,
                litres = fullTank
            )
        )

        _fuelSuggestionLiveData.value = FuelAmountSuggestion.FullTank
    }

    /**
     * An error listed in ignoredErrors becomes InputError.None, so while typing a value below the
     * minimum the error is cleared instead of shown. The result always replaces the previous
     * inputError in orderUi.
     */
    private fun validateInput(ignoredErrors: List<InputError> = emptyList()): InputError {
        val inputError = gasOrderAmountCalculator.validate(orderUi.amount).let { error ->
            if (error in ignoredErrors) {
                null
            } else {
                error
            }
        } ?: InputError.None
        orderUiDispatcher.tryEmit(orderUi.copy(inputError = inputError))
        return inputError
    }

    fun calculateAmountInput(amount: GasOrderAmount, ignoredErrors: List<InputError> = emptyList()) {
        // The calculator completes the entered amount using the selected fuel; validation and
        // pricing come after the emit because both read the amount back from orderUi.
        val calculatedAmount = gasOrderAmountCalculator.calculate(amount, orderUi.fuel)
        orderUiDispatcher.tryEmit(orderUi.copy(amount = calculatedAmount))

        validateInput(ignoredErrors)
        calculateFinalPrice()
    }

    fun calculateFinalPrice() {
        // Cancelled before the early return too, so a pending request for an earlier valid amount
        // cannot overwrite the state after the amount turned invalid.
        calculationJob?.cancel()

        // No request is made for an invalid amount or an unavailable payment variant.
        if (gasOrderAmountCalculator.validate(orderUi.amount) != InputError.None ||
            !orderUi.isPaymentVariantAvailable
        ) {
            return
        }

        // Request and amount are captured now, before the delay, so the returned price is applied
        // to the amount it was computed for.
        val amount = orderUi.amount
        val request = OrderCheckRequest(
            stationId = orderUi.stationId,
            columnId = orderUi.columnId,
            fuelId = orderUi.fuelId,
            fuelPrice = orderUi.fuel.price,
            amount = amount,
            paymentVariant = orderUi.paymentVariant!!
        )

        // Cancelling calculationJob during the delay drops the request before any progress or
        // network work starts.
        calculationJob = viewModelScope.launch(mainContext) {
            delay(CALCULATION_DELAY)

            launchWithProgress {
                try {
                    val newAmount = withContext(bgContext) {
                        gasOrderAmountCalculator.calculateFinalPrice(request)
                    }

                    amount.copy(finalPrice = newAmount.finalPrice)
                } catch (e: Exception) {
                    // On failure the price is cleared on the current amount, so no stale price
                    // stays on screen.
                    orderUi.amount.copy(finalPrice = null)
                }.let { pricedAmount ->
                    orderUiDispatcher.tryEmit(orderUi.copy(amount = pricedAmount))
                }
            }
        }
    }

    /**
     * Maps a suggestion to its number: litres for FullTank and Tank, money for Money, and null for
     * a null suggestion.
     */
    fun getAmountFromSuggestion(suggestion: FuelAmountSuggestion?): Double? {
        return when (suggestion) {
            FuelAmountSuggestion.FullTank -> fullTankAmount
            is FuelAmountSuggestion.Money -> suggestion.money
            is FuelAmountSuggestion.Tank -> suggestion.litres
            else -> null
        }
    }

    val fuelSuggestionLiveData: LiveData<FuelAmountSuggestion?>
        get() = _fuelSuggestionLiveData

    val fullTankAmount: Double
        get() = gasOrderAmountRepo.fullTank

    val isFullTankSaved get() = gasOrderAmountRepo.isFullTankSaved

    /**
     * combine emits once both text flows have emitted, then on every change of either. requestType
     * is read on each emission, and a null type skips that emission.
     */
    fun observeAmountInput(
        moneyTextFlow: Flow<CharSequence>,
        litresTextFlow: Flow<CharSequence>,
        requestType: () -> GasOrderRequestType?
    ) {
        amountInputJob?.cancel()
        amountInputJob = combine(
            moneyTextFlow,
            litresTextFlow
        ) { moneyAmount, litersAmount ->
            requestType()?.run {
                // Blank or unparsable text counts as 0.0; for example money "12a" with litres ""
                // gives money 0.0 and litres 0.0.
                GasOrderAmount(
                    type = this,
                    money = moneyAmount.toString()
                        .ifBlank { null }
                        ?.toDoubleOrNull()
                        ?: 0.0,
                    litres = litersAmount.toString()
                        .ifBlank { null }
                        ?.toDoubleOrNull()
                        ?: 0.0
                )
            }
        }
            .filterNotNull()
            .filter { it != gasOrderAmount }
            .onEach { amount ->
                // Any typed change drops the active suggestion, so the amount counts as manual
                // input from now on. Text that only repeats the current amount keeps it.
                _fuelSuggestionLiveData.value = null

                // MinValue is ignored while typing so a partly typed number is not flagged;
                // observeAmountInputDone runs the full check.
                calculateAmountInput(
                    amount,
                    ignoredErrors = listOf(InputError.MinValue)
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * Full validation, MinValue included, runs whenever the latest value of either flow is true,
     * so finishing either field shows every error.
     */
    fun observeAmountInputDone(
        moneyInputEndFlow: Flow<Boolean>,
        litersInputEndFlow: Flow<Boolean>
    ) {
        amountInputDoneJob?.cancel()
        amountInputDoneJob = combine(
            moneyInputEndFlow,
            litersInputEndFlow
        ) { isMoneyDone, isLitersDone ->
            if (isMoneyDone || isLitersDone) {
                validateInput()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * An active suggestion is saved as a request built from it and the full-tank amount; without
     * one, the current amount is saved. The suggestion itself is saved too, even when null.
     */
    override fun onCleared() {
        super.onCleared()

        val request = fuelSuggestionLiveData.value
            ?.let { GasOrderRequestFromSuggestion.map(it to fullTankAmount) }
            ?: GasOrderRequestFromAmount.map(orderUi.amount)

        gasOrderAmountRepo.saveGasOrderRequest(request)
        gasOrderAmountRepo.saveSuggestion(fuelSuggestionLiveData.value)
    }

    /**
     * Each branch calculates the amount first and sets the suggestion afterwards. FullTank without
     * a saved value opens the full-tank screen; tapping it while it is already active opens that
     * screen too, so the value can be changed.
     */
    fun setSuggestion(suggestion: FuelAmountSuggestion) {
        when (suggestion) {
            is FuelAmountSuggestion.Tank -> {
                calculateAmountInput(
                    GasOrderAmount(
                        type = GasOrderRequestType.LITRES,
                        litres = suggestion.litres
                    )
                )
                _fuelSuggestionLiveData.value = suggestion
            }
            is FuelAmountSuggestion.Money -> {
                calculateAmountInput(
                    GasOrderAmount(
                        type = GasOrderRequestType.MONEY,
                        money = suggestion.money
                    )
                )
                _fuelSuggestionLiveData.value = suggestion
            }
            is FuelAmountSuggestion.FullTank -> {
                if (isFullTankSaved) {
                    if (_fuelSuggestionLiveData.value is FuelAmountSuggestion.FullTank) {
                        showFullTank()
                    } else {
                        calculateAmountInput(
                            GasOrderAmount(
                                type = GasOrderRequestType.LITRES,
                                litres = fullTankAmount
                            )
                        )
                        _fuelSuggestionLiveData.value = suggestion
                    }
                } else {
                    showFullTank()
                }
            }
        }
    }

    /**
     * The chosen value comes back as NavEvent.FullTank.Done and is applied in processNavEvent.
     */
    fun showFullTank() {
        emitNavEvent(NavEvent.FullTank.Show)
    }
}
