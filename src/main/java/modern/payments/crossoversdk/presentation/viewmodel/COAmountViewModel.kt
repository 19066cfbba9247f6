/*
 * Backs the amount entry screen. It holds the comment text together with the SHOW_COMMENT feature
 * flag, exposes cached merchant data, and passes metric events to EnterSumScreenEvent. When an
 * amount is submitted, it fetches order data for it, then registers the order with the current
 * comment. Each outcome goes to the shared COSdkReducer as an action: loading, error screen or go
 * to payment. Back navigation goes through the same reducer.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.data.metrics.events.EnterSumScreenEvent
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetOrderDataUseCase
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.presentation.model.CommentViewState
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.util.extension.moneyToLong

internal class COAmountViewModel(
    private val sdkReducer: COSdkReducer,
    cacheStorage: COSdkStorage,
    configRepository: ConfigRepository,
    private val getOrderDataUseCase: GetOrderDataUseCase,
    private val registerOrderUseCase: RegisterOrderUseCase,
    private val enterSumScreenEvent: EnterSumScreenEvent
) : ViewModel() {
    /**
     * Raw comment text, changed only through onCommentModify; it starts empty.
     */
    private val _comment = MutableStateFlow("")
    /**
     * Emits a new state when either the text or the feature flag changes. Eager sharing keeps
     * value current from construction even with no collector. It holds the default
     * CommentViewState() until both sources have emitted, because combine waits for a first value
     * from each. onActionButtonClick reads this value, not _comment.
     */
    val comment: StateFlow<CommentViewState> = combine(
        _comment,
        configRepository.sdkConfigFlow.map {
            it.isFeatureEnabled(FeatureName.SHOW_COMMENT)
        }
    ) { currentComment, isCommentEnabled ->
        CommentViewState(currentComment, isCommentEnabled)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CommentViewState())
    /**
     * merchantDataNullable is read once, when the view model is built, and flowOf emits that
     * single value. Later changes in storage never reach this flow, and it starts as null.
     */
    val merchantInfo: StateFlow<MerchantResponse?> = flowOf(
        cacheStorage.merchantDataNullable
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Maps each screen event one to one onto a manual… call of EnterSumScreenEvent; only
     * PresetTapped passes data, its value.
     */
    fun handleMetricEvent(metricEvent: AmountMetricEvent) {
        when (metricEvent) {
            is AmountMetricEvent.CloseTapped -> enterSumScreenEvent.manualCloseTapped()
            is AmountMetricEvent.CommentCancel -> enterSumScreenEvent.manualCommentCancel()
            is AmountMetricEvent.CommentSaved -> enterSumScreenEvent.manualCommentSaved()
            is AmountMetricEvent.CommentTapped -> enterSumScreenEvent.manualCommentTapped()
            is AmountMetricEvent.NextTapped -> enterSumScreenEvent.manualNextTapped()
            is AmountMetricEvent.PresetTapped -> enterSumScreenEvent.manualPresetTapped(metricEvent.value)
            is AmountMetricEvent.Shown -> enterSumScreenEvent.manualShown()
        }
    }

    fun onActionButtonClick(amount: String) {
        // Input that moneyToLong cannot parse (null), or that parses to 0 or less, is dropped
        // silently. In that case no loading action is sent and no request is made.
        amount.moneyToLong()?.takeIf { it > 0 }?.let { amountLong ->
            viewModelScope.launch {
                // Sent before both requests, so the reducer can show loading while they run.
                sdkReducer.intent(COSdkAction.LoadingSdkAction)
                // A failed order data lookup is rewrapped with the same exception, so both steps
                // share the single failure branch below. Registration runs only after order data
                // succeeds.
                val requestResult = when (val orderDataResult = getOrderDataUseCase(amountLong)) {
                    is Result.Failure -> Result.Failure(orderDataResult.exception)
                    is Result.Success -> {
                        val orderData = orderDataResult.data
                        // The comment is read from the state at this moment, so the text last
                        // combined is sent.
                        registerOrderUseCase(cartItems = null, orderData = orderData, comment = comment.value.text)
                    }
                }
                // A failure at either step opens SdkErrorScreen with its exception. On success,
                // payment uses the amount and verification code from the registration result, not
                // the typed string.
                when(requestResult) {
                    is Result.Failure -> {
                        sdkReducer.intent(
                            COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(requestResult.exception))
                        )
                    }

                    is Result.Success -> {
                        val orderData = requestResult.data
                        sdkReducer.intent(
                            COSdkAction.GotoPaymentAction(
                                PaymentConfig(
                                    amount = orderData.amount,
                                    verificationCode = orderData.verificationCode
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Navigation is left to the reducer; this view model keeps no back stack.
     */
    fun onBackClicked() {
        sdkReducer.intent(COSdkAction.BackAction)
    }

    fun onCommentModify(newComment: String) {
        _comment.value = newComment
    }
}
