/*
 * Turns the shared storage state into the success screen's state, reports shown and closed metric
 * events, and passes the close request to the reducer. `state` keeps only successful payment
 * outcomes from storage and pairs each one with the stored merchant data. It starts collecting
 * eagerly in `viewModelScope`, so it holds an empty state until the first success arrives.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import modern.payments.crossoversdk.data.metrics.events.SuccessScreenEvent
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal class SuccessViewModel(
    private val sdkReducer: COSdkReducer,
    cacheStorage: COSdkStorage,
    private val successScreenEvent: SuccessScreenEvent
) : BaseViewModel<BaseViewModel.ViewAction>() {

    override fun handleMetricEvent(metricEvent: BaseViewModel.MetricEvent) {
        // Any metric event passed here must be a `SuccessMetricEvent`, since the cast fails
        // otherwise.
        when (metricEvent as SuccessMetricEvent) {
            is SuccessMetricEvent.Closed -> successScreenEvent.successClosed()
            is SuccessMetricEvent.Shown -> successScreenEvent.successShown()
            else -> {
                // no-op
            }
        }
    }

    val state: StateFlow<SuccessScreenState> = cacheStorage.state
        .filterIsInstance<OutcomeState.SuccessPaymentResult>()
        .map {
            // Merchant data is read only when a success result arrives, so a later change to it
            // shows up only with the next success.
            SuccessScreenState(
                merchantInfo = cacheStorage.merchantDataNullable,
                verificationCode = it.code
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SuccessScreenState())

    fun onCloseClicked() {
        sdkReducer.intent(COSdkAction.CloseSdkAction)
    }

    /**
     * Both fields default to null, which is the value `state` holds before any success result.
     */
    data class SuccessScreenState(
        val merchantInfo: MerchantResponse? = null,
        val verificationCode: String? = null
    )

}
