/*
 * Logs an add tap on a recommended product as a metric tagged with the recommendations source and
 * its recType, then dispatches an add-to-cart action.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent

internal class RecommendationAddHandler(private val fragment: COCatalogFragment) : (ShortProduct) -> Unit {
    override fun invoke(product: ShortProduct) {
        fragment.viewModel.handleMetricEvent(
            CatalogMetricEvent.AddProductTapped(
                product.id,
                AddToCartSource.RECOMMENDATIONS,
                product.recType
            )
        )
        // Unlike the minus handlers, the add action carries the whole product object rather than
        // only its id.
        fragment.viewModel.dispatch(COCatalogViewModel.AddProductToCart(product))
    }
}
