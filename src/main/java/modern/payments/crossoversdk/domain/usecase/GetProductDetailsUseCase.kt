/*
 * Fetches the details of one product by id from the catalog repository and returns its Result
 * unchanged, without catching errors or mapping types.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.CatalogRepository

class GetProductDetailsUseCase(
    private val catalogRepository: CatalogRepository,
) {

    suspend operator fun invoke(productId: String): Result<ProductDetail> {
        return catalogRepository.getProductDetail(productId)
    }
}
