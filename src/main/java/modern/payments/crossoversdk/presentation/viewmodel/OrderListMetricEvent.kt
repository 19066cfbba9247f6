/*
 * Metric events for the order list screen, recording the screen source when orders are shown or
 * tapped and the close type when it closes.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.model.OrdersListCloseType
import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal sealed interface OrderListMetricEvent : BaseViewModel.MetricEvent {

    data class OrdersShown internal constructor(val source: OrdersListScreenSource) : OrderListMetricEvent
    data class OrderTapped internal constructor(val source: OrdersListScreenSource) : OrderListMetricEvent
    /**
     * Unlike the other two cases, this one records a close type rather than a screen source.
     */
    data class OrdersClosed internal constructor(val closeType: OrdersListCloseType) : OrderListMetricEvent
}
