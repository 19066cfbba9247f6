/*
 * Logs a minus tap on a recommended product as a metric with the recommendations source and the
 * product's recType, then asks the view model to lower its count in the cart.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent

internal class RecommendationMinusHandler(private val fragment: COCatalogFragment) : (ShortProduct) -> Unit {
    override fun invoke(product: ShortProduct) {
        fragment.viewModel.handleMetricEvent(
            CatalogMetricEvent.MinusTapped(
                product.id,
                AddToCartSource.RECOMMENDATIONS,
                product.recType
            )
        )
        // This is the same decrease action the catalog minus handler sends; only the metric's
        // source tells the two taps apart.
        fragment.viewModel.dispatch(COCatalogViewModel.DecreaseProductCountInCart(product.id))
    }
}
