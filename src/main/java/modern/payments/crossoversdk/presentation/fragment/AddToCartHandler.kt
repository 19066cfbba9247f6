/*
 * Turns a product's add-to-cart tap into two calls on the fragment's viewModel: first a metric
 * event, then an add-to-cart action.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent

internal class AddToCartHandler(
    private val catalogFragment: COCatalogFragment
) : Function1<ShortProduct, Unit> {
    override fun invoke(product: ShortProduct) {
        // The metric is sent before the dispatch and is tagged with the CATALOG source and the
        // product's recType.
        catalogFragment.viewModel.handleMetricEvent(
            CatalogMetricEvent.AddProductTapped(
                product.id,
                AddToCartSource.CATALOG,
                product.recType
            )
        )
        catalogFragment.viewModel.dispatch(COCatalogViewModel.AddProductToCart(product))
    }
}
