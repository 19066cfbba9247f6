/*
 * Pages cart products for the given categoryId by calling the catalog use case once per page
 * number. Each load passes the raw result to loadResultCallback, then turns a success into a page
 * with neighbouring keys and turns a failure or an empty page into an error. isLastChunk carries
 * the latest response's pagination flag into getNextKey.
 */
package modern.payments.crossoversdk.presentation.pager.products

import androidx.paging.PagingSource
import androidx.paging.PagingState
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.cart.CartProduct
import modern.payments.crossoversdk.domain.usecase.GetCatalogProductsUseCase
import modern.payments.crossoversdk.util.extension.EmptyListError

class ProductDataSource(
    private val getProductsUseCase: GetCatalogProductsUseCase,
    private val categoryId: String?,
    private val loadResultCallback: (Result<ProductListResponse>) -> Unit = {}
) : PagingSource<Int, CartProduct>() {

    private var isLastChunk = false

    private fun getNextKey(nextPage: Int): Int? = if (isLastChunk) null else nextPage + 1

    // Returning null makes a refresh call load with a null key, which restarts at page 1.
    override fun getRefreshKey(state: PagingState<Int, CartProduct>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CartProduct> {
        // Start refresh at page 1 if undefined.
        val nextPageNumber = params.key ?: 1
        return try {
            loadProducts(nextPageNumber)
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    private suspend fun loadProducts(nextPageNumber: Int): LoadResult<Int, CartProduct> {
        val result = getProductsUseCase(categoryId, nextPageNumber)
        loadResultCallback(result)
        return when (result) {
            is Result.Success -> {
                val successResult = result.data
                // A missing pagination block or flag counts as the last chunk; only an explicit
                // false allows another page. This is set before getNextKey reads it below.
                isLastChunk = successResult.pagination?.isLastChunk != false
                LoadResult.Page(
                    data = successResult.products.map { product -> CartProduct(product) },
                    prevKey = nextPageNumber.takeUnless { it == 1 }?.minus(other = 1),
                    nextKey = getNextKey(nextPageNumber)
                ).takeIf { it.data.isNotEmpty() } ?: LoadResult.Error(EmptyListError())
            }
            is Result.Failure -> LoadResult.Error(result.exception)
        }
    }
}
