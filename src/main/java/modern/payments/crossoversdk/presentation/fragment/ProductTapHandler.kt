/*
 * Turns a catalog product tap into two view-model calls: a ProductTapped metric carrying the
 * product id, then an action to open that product's details.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsSource

internal class ProductTapHandler(
    private val catalogFragment: COCatalogFragment
) : Function1<ShortProduct, Unit> {
    override fun invoke(product: ShortProduct) {
        catalogFragment.viewModel.handleMetricEvent(
            CatalogMetricEvent.ProductTapped(product.id)
        )
        // The metric goes out before this dispatch, which tags the detail request with the CATALOG
        // source.
        catalogFragment.viewModel.dispatch(
            COCatalogViewModel.OpenProductDetail(
                product,
                ProductDetailsSource.CATALOG
            )
        )
    }
}
