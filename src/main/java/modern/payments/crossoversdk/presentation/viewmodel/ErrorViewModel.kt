/*
 * Backs the error screen. It turns ErrorMetricEvent values into ErrorScreenEvent logging calls and
 * forwards a close request to the shared COSdkReducer.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.events.ErrorScreenEvent
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal class ErrorViewModel(
    private val sdkReducer: COSdkReducer,
    private val errorScreenEvent: ErrorScreenEvent,
) : BaseViewModel<BaseViewModel.ViewAction>() {

    override fun handleMetricEvent(metricEvent: BaseViewModel.MetricEvent) {
        // Because of the cast, only ErrorMetricEvent values may arrive here, and any other
        // MetricEvent throws ClassCastException. Shown passes its title and subtitle through
        // unchanged.
        when (val event = metricEvent as ErrorMetricEvent) {
            ErrorMetricEvent.Closed -> errorScreenEvent.errorClosed()
            is ErrorMetricEvent.Shown -> errorScreenEvent.errorShown(
                title = event.title,
                subtitle = event.subtitle,
            )
        }
    }

    /**
     * Only dispatches CloseSdkAction and does not record the Closed metric itself.
     */
    fun onCloseClicked() {
        sdkReducer.intent(COSdkAction.CloseSdkAction)
    }
}
