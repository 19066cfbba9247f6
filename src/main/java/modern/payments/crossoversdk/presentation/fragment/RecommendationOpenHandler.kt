/*
 * Opens the detail screen for a recommended product by dispatching an open action tagged with the
 * recommendations source; unlike the add and minus handlers, it records no metric itself.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.viewmodel.COCatalogViewModel
import modern.payments.crossoversdk.presentation.viewmodel.ProductDetailsSource

internal class RecommendationOpenHandler(private val fragment: COCatalogFragment) : (ShortProduct) -> Unit {
    override fun invoke(product: ShortProduct) {
        fragment.viewModel.dispatch(
            COCatalogViewModel.OpenProductDetail(product, ProductDetailsSource.RECOMMENDATIONS)
        )
    }
}
