/*
 * Defines the metric events of the success screen: a closed event and a shown event, neither
 * carrying data.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel

sealed interface SuccessMetricEvent : BaseViewModel.MetricEvent {
    data object Closed : SuccessMetricEvent
    data object Shown : SuccessMetricEvent
}
