/*
 * Watches the SDK storage's outcome state on an IO coroutine and turns terminal outcomes into a
 * COResult, reporting each one to the entry-point metrics. Cancel, error and success states each
 * build a result, send its metrics event and store it. The result is an orders result when the
 * stored request is a COOrdersRequest and a payment result otherwise. A cancel state also asks the
 * reducer to close the SDK, and the close state hands the stored result to the payment callback.
 * Separately, showSdkFlowScreenEvent tells the screen whether to show the flow, but only once
 * permissions are marked as passed.
 */
package modern.payments.crossoversdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import modern.payments.crossoversdk.api.COError
import modern.payments.crossoversdk.api.COOrdersRequest
import modern.payments.crossoversdk.api.COOrdersResult
import modern.payments.crossoversdk.api.COOrdersState
import modern.payments.crossoversdk.api.COPaymentResult
import modern.payments.crossoversdk.api.COPaymentState
import modern.payments.crossoversdk.api.CORequest
import modern.payments.crossoversdk.api.COResult
import modern.payments.crossoversdk.data.metrics.events.EntryPointEvent
import modern.payments.crossoversdk.data.metrics.model.ResultStatus
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.event.Event
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class CrossoverActivityViewModel(
    private val settings: COSettingRepository,
    private val sdkStorage: COSdkStorage,
    private val sdkReducer: COSdkReducer,
    private val entryPointEvent: EntryPointEvent,
) : ViewModel() {

    /**
     * Starts false and is only ever set to true, by onPermissionsRequested.
     */
    private val _permissionsPassed = MutableStateFlow(false)
    val permissionsPassed: StateFlow<Boolean> = _permissionsPassed.asStateFlow()

    /**
     * combine emits only after both filtered flows have produced a value, so nothing is emitted
     * before permissions pass. For example, permissions true plus LoadingState.Initial gives
     * Event(true), and a later CloseSdk gives Event(false). Eagerly with a replay of 1 keeps the
     * latest event for collectors that subscribe late.
     */
    val showSdkFlowScreenEvent: SharedFlow<Event<Boolean>> =
        combine(
            permissionsPassed.filter { passed -> passed == true },
            sdkStorage.state.filter { state ->
                state is OutcomeState.LoadingState.Initial || state is OutcomeState.CloseSdk
            },
        ) { _, localOutcomeState ->
            Event(localOutcomeState !is OutcomeState.CloseSdk)
        }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Last result built by a cancel, error or success state. It is null until one of them arrives,
     * and each later one overwrites it.
     */
    private var result: COResult? = null

    init {
        // Collection runs on Dispatchers.IO, so every handler below, including the payment
        // callback, runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            sdkStorage.state.collect { newState ->
                handleState(newState)
            }
        }
    }

    /**
     * The result is stored before CloseSdkAction is dispatched, so it is already in place if a
     * CloseSdk state follows and closeSdk reads it.
     */
    private fun cancelSdkScreen() {
        val result = createCancelResult(localSessionId = settings.localSessionId, coRequest = settings.coRequest)
        formAndSendEvent(result)
        this.result = result
        LoggerFacade.log(message = "Cancel with $result (${settings.paymentCallback})")
        sdkReducer.intent(COSdkAction.CloseSdkAction)
    }

    /**
     * The close metrics event is always sent, but the callback is skipped when no result has been
     * stored yet.
     */
    private fun closeSdk() {
        entryPointEvent.sdkCloseAction()
        result?.let { localResult -> settings.paymentCallback?.onResult(localResult) }
    }

    /**
     * This is a statement-form when, so a result of any other COResult type sends no event.
     */
    private fun formAndSendEvent(coResult: COResult) {
        when (coResult) {
            is COOrdersResult -> {
                entryPointEvent.sdkShowOrdersCompleted(receiveOrdersResultStatus(coResult.state))
            }

            is COPaymentResult -> {
                // The info text is passed through toString as the metrics description.
                entryPointEvent.sdkPayCompleted(
                    resultStatus = receivePaymentResultStatus(coResult.state),
                    description = coResult.info.toString(),
                )
            }
        }
    }

    private fun handleErrorSdk(e: Throwable?) {
        val result = createErrorResult(
            e = e,
            localSessionId = settings.localSessionId,
            coRequest = settings.coRequest,
        )
        formAndSendEvent(result)
        this.result = result
    }

    /**
     * Internal so the state can also be driven directly. Only these four states have effects, and
     * every other state is ignored.
     */
    internal fun handleState(state: OutcomeState) {
        when (state) {
            OutcomeState.CancelSdk -> cancelSdkScreen()
            is OutcomeState.SdkErrorScreen -> handleErrorSdk(state.e)
            is OutcomeState.SuccessPaymentResult -> handleSuccessResult()
            // CloseSdk builds no result of its own; it only delivers whichever result was stored
            // earlier.
            OutcomeState.CloseSdk -> closeSdk()
            else -> Unit // no side effects
        }
    }

    private fun handleSuccessResult() {
        val result = createSuccessResult(
            localSessionId = settings.localSessionId,
            coRequest = settings.coRequest,
        )
        formAndSendEvent(result)
        this.result = result
    }

    private fun receiveOrdersResultStatus(state: COOrdersState): ResultStatus {
        return when (state) {
            is COOrdersState.Cancel -> ResultStatus.CANCEL
            is COOrdersState.Error -> ResultStatus.ERROR
            is COOrdersState.Success -> ResultStatus.SUCCESS
        }
    }

    private fun receivePaymentResultStatus(state: COPaymentState): ResultStatus {
        return when (state) {
            is COPaymentState.Cancel -> ResultStatus.CANCEL
            is COPaymentState.Error -> ResultStatus.ERROR
            is COPaymentState.Success -> ResultStatus.SUCCESS
        }
    }

    fun onPermissionsRequested() {
        _permissionsPassed.value = true
    }

    /**
     * Each factory picks the result type from coRequest alone. A null coRequest, or any request
     * that is not a COOrdersRequest, falls into the else branch and yields a COPaymentResult.
     */
    private companion object {
        fun createSuccessResult(
            localSessionId: String? = null,
            coRequest: CORequest?,
        ): COResult {
            return when (coRequest) {
                is COOrdersRequest -> {
                    COOrdersResult(
                        COOrdersState.Success,
                        SUCCESS_ORDERS_RESULT_TEXT,
                        localSessionId
                    )
                }
                else -> {
                    COPaymentResult(
                        state = COPaymentState.Success,
                        info = SUCCESS_PAY_RESULT_TEXT,
                        localSessionId = localSessionId
                    )
                }
            }
        }

        /**
         * A non-null description replaces the default text. handleErrorSdk never passes one, so
         * its results always carry the default error text. A null exception is still wrapped in
         * COError.Error.
         */
        fun createErrorResult(
            e: Throwable? = null,
            description: String? = null,
            localSessionId: String? = null,
            coRequest: CORequest?,
        ): COResult {
            return when (coRequest) {
                is COOrdersRequest -> {
                    COOrdersResult(
                        COOrdersState.Error(COError.Error(exception = e)),
                        description ?: ERROR_ORDERS_RESULT_TEXT,
                        localSessionId
                    )
                }
                else -> {
                    COPaymentResult(
                        COPaymentState.Error(COError.Error(exception = e)),
                        description ?: ERROR_PAY_RESULT_TEXT,
                        localSessionId
                    )
                }
            }
        }

        /**
         * The orders branch uses CANCEL_REQUEST_TEXT, while the payment branch uses
         * CANCEL_PAY_RESULT_TEXT.
         */
        fun createCancelResult(
            localSessionId: String? = null,
            coRequest: CORequest?,
        ): COResult {
            return when (coRequest) {
                is COOrdersRequest -> {
                    COOrdersResult(
                        COOrdersState.Cancel,
                        CANCEL_REQUEST_TEXT,
                        localSessionId
                    )
                }
                else -> {
                    COPaymentResult(
                        COPaymentState.Cancel,
                        CANCEL_PAY_RESULT_TEXT,
                        localSessionId
                    )
                }
            }
        }
    }
}

/**
 * These six constants are the info texts placed in the results built above, and they also become
 * the payment metrics description.
 */
private const val CANCEL_PAY_RESULT_TEXT = "Оплата отменена пользователем"

private const val ERROR_PAY_RESULT_TEXT = "Ошибка при оплате"

private const val SUCCESS_PAY_RESULT_TEXT = "Оплата прошла успешно"

private const val CANCEL_REQUEST_TEXT = "Запрос отменен пользователем"

private const val ERROR_ORDERS_RESULT_TEXT = "Ошибка при получении списка заказов"

private const val SUCCESS_ORDERS_RESULT_TEXT = "Список заказов получен успешно"
