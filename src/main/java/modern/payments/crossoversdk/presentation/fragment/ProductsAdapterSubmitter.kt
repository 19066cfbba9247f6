/*
 * Wraps a ProductsAdapter so paging data can be passed in by calling the object; the call suspends
 * for as long as submitData does.
 */
package modern.payments.crossoversdk.presentation.fragment

import androidx.paging.PagingData
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.crossoversdk.presentation.pager.products.ProductsAdapter

private class ProductsAdapterSubmitter(
    private val adapter: ProductsAdapter
) {
    suspend operator fun invoke(data: PagingData<ShortProduct>) {
        adapter.submitData(data)
    }
}
