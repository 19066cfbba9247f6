/*
 * Catalog screen interactions as a closed set of metric events; taps with no payload are
 * singletons, while the others carry the product id and the context a handler needs to log them.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.presentation.base.BaseViewModel

internal sealed interface CatalogMetricEvent : BaseViewModel.MetricEvent {
    data class Shown(val recommendationsEnabled: Boolean) : CatalogMetricEvent
    data object CloseTapped : CatalogMetricEvent
    data object CartTapped : CatalogMetricEvent
    data class ProductTapped(val productId: String) : CatalogMetricEvent
    /**
     * It has the same three fields as MinusTapped, so adding and removing report the same context,
     * and recType may be null.
     */
    data class AddProductTapped(
        val productId: String,
        val source: AddToCartSource,
        val recType: String?,
    ) : CatalogMetricEvent

    data class MinusTapped(
        val productId: String,
        val source: AddToCartSource,
        val recType: String?,
    ) : CatalogMetricEvent

    data object ShowOrdersTapped : CatalogMetricEvent
}
