/*
 * Product details screen events that feed BaseViewModel's metric events; being sealed, a `when`
 * over them can be exhaustive without an else branch.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.presentation.base.BaseViewModel

sealed interface ProductDetailsMetricEvent : BaseViewModel.MetricEvent {
    data class Shown(
        val productId: String,
        val fullInfo: Boolean
    ) : ProductDetailsMetricEvent
    data class Closed(
        val productId: String,
        val source: AddToCartSource
    ) : ProductDetailsMetricEvent
    /**
     * The source defaults to null, so taps can be reported without one, unlike Closed, where it is
     * required.
     */
    data class AddTapped(
        val productId: String,
        val source: AddToCartSource? = null
    ) : ProductDetailsMetricEvent
    data class MinusTapped(
        val productId: String,
        val source: AddToCartSource? = null
    ) : ProductDetailsMetricEvent
}
