/*
 * Defines the cart screen's metric events as a closed set that extends BaseViewModel.MetricEvent,
 * so a when over them can be exhaustive. Events with no payload are singletons, while events that
 * carry a close type or a product id are data classes compared by value.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.model.CartCloseType
import modern.payments.crossoversdk.presentation.base.BaseViewModel

sealed interface CartMetricEvent : BaseViewModel.MetricEvent {
    data object Shown : CartMetricEvent
    data class Closed(val cartCloseType: CartCloseType) : CartMetricEvent
    data object PayTapped : CartMetricEvent
    data class MinusTapped(val productId: String) : CartMetricEvent
    data class PlusTapped(val productId: String) : CartMetricEvent
    data object CommentTapped : CartMetricEvent
    data object CommentSaved : CartMetricEvent
    data object CommentCancel : CartMetricEvent
}
