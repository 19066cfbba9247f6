/*
 * Fetches one page of catalog products for the cached merchant's point, optionally narrowed to a
 * category, and returns the repository's Result unchanged.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage

class GetCatalogProductsUseCase(
    private val catalogRepository: CatalogRepository,
    private val cacheStorage: COSdkStorage
) {
    suspend operator fun invoke(
        categoryId: String?,
        page: Int
    ): Result<ProductListResponse> {
        // Throws, outside any Result, if GetMerchantInfoUseCase has not yet cached merchant data,
        // so that use case must succeed first.
        val pointId = cacheStorage.merchantData.pointId
        return catalogRepository.getCrossoverCatalog(
            pointId,
            categoryId,
            page
        )
    }
}
