/*
 * Error screen metric events that ErrorViewModel.handleMetricEvent maps onto ErrorScreenEvent
 * calls.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal sealed interface ErrorMetricEvent : BaseViewModel.MetricEvent {
    data class Shown(val title: String, val subtitle: String) : ErrorMetricEvent
    data object Closed : ErrorMetricEvent
}
