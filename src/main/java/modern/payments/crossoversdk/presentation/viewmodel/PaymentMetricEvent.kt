/*
 * Metric events for the payment screen: change-card and pay taps, plus a back tap that records its
 * close type.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.model.PaymentCloseType
import modern.payments.crossoversdk.presentation.base.BaseViewModel

sealed interface PaymentMetricEvent : BaseViewModel.MetricEvent {
    data object ChangeCardTapped : PaymentMetricEvent
    data object PayTapped : PaymentMetricEvent
    /**
     * The only case carrying data; its internal constructor keeps creation within this module.
     */
    data class BackTapped internal constructor(val type: PaymentCloseType) : PaymentMetricEvent
}
