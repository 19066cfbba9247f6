/*
 * Logs a minus tap from a catalog product card as a metric tagged with the catalog source and the
 * product's recType, then asks the view model to lower that product's count in the cart.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent

internal class ProductsAdapterMinusHandler(private val fragment: COCatalogFragment) : (ShortProduct) -> Unit {
    override fun invoke(product: ShortProduct) {
        fragment.viewModel.handleMetricEvent(
            CatalogMetricEvent.MinusTapped(
                product.id,
                AddToCartSource.CATALOG,
                product.recType
            )
        )
        // The metric call runs first, and the decrease action carries only the product id, not the
        // whole product.
        fragment.viewModel.dispatch(COCatalogViewModel.DecreaseProductCountInCart(product.id))
    }
}
