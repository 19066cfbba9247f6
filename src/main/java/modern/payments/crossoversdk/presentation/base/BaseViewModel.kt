/*
 * Base view model that receives typed view actions and metric events; both handlers do nothing by
 * default.
 */
package modern.payments.crossoversdk.presentation.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel<Action : BaseViewModel.ViewAction> : ViewModel() {

    open fun dispatch(action: Action) {}
    open fun handleMetricEvent(metricEvent: MetricEvent) {}

    interface ViewAction

    interface MetricEvent
}
