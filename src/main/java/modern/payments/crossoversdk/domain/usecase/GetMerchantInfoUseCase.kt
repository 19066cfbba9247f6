/*
 * Loads merchant info for the branch named in the stored request, caches it in COSdkStorage on
 * success and maps failures to SDK exception types. A missing request yields MerchantDataFailed
 * without any network call. An inactive merchant yields MerchantInactive and is not cached.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.exception.MerchantDataFailed
import modern.payments.crossoversdk.util.exception.MerchantInactive
import modern.payments.crossoversdk.util.exception.NetworkError

class GetMerchantInfoUseCase(
    private val catalogRepository: CatalogRepository,
    private val settings: COSettingRepository,
    private val cacheStorage: COSdkStorage,
) {
    suspend operator fun invoke(): Result<MerchantResponse> {
        val branchId = settings.coRequest?.branchId ?: return Result.Failure(
            MerchantDataFailed(
                IllegalArgumentException(
                    "There is no paymentRequest " +
                            "for GetMerchantInfoUseCase"
                )
            )
        )
        val resultMerchant = catalogRepository.merchantInfo(branchId)
        // An inactive merchant is reported as is, without the MerchantDataFailed wrapper
        if (resultMerchant is Result.Success && resultMerchant.data.status?.active == false) {
            return Result.Failure(MerchantInactive(resultMerchant.data.status?.reason))
        }
        val cachedResult: Result<MerchantResponse> = when (resultMerchant) {
            is Result.Success -> {
                val merchantInfo = resultMerchant.data
                // Caching happens only here, so on failure any previously cached merchant stays in
                // place.
                cacheStorage.setMerchantData(merchantInfo)
                Result.Success(merchantInfo)
            }

            is Result.Failure -> Result.Failure(resultMerchant.exception)
        }
        return when (cachedResult) {
            is Result.Success -> cachedResult

            is Result.Failure -> {
                val throwable = cachedResult.exception
                when (throwable) {
                    is NetworkError -> Result.Failure(NetworkError(MerchantDataFailed(throwable)))
                    else -> Result.Failure(MerchantDataFailed(throwable))
                }
            }
        }
    }
}
