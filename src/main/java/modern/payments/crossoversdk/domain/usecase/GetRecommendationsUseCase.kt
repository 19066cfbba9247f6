/*
 * Requests product recommendations for the current session and maps them to ShortProduct items. It
 * returns an empty list and logs a warning when the recommendation feature is disabled in the
 * current SDK config or when no session id can be read. When the repository call fails, it also
 * returns an empty list, but logs nothing.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.data.network.model.request.RecommendationsRequest
import modern.payments.crossoversdk.data.network.model.response.RecommendationProduct
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.repository.CatalogRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class GetRecommendationsUseCase(
    private val configRepository: ConfigRepository,
    private val catalogRepository: CatalogRepository,
    private val cacheStorage: COSdkStorage
) {

    private companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_RECOMMENDATION_LIMIT = 60
    }

    suspend operator fun invoke(): List<ShortProduct> {
        if (!configRepository.sdkConfigFlow.value.isFeatureEnabled(FeatureName.SHOW_RECOMMENDATION)) {
            LoggerFacade.log(message = "WARNING! Recommendations was not requested because it was disabled")
            return emptyList()
        }
        // Any exception thrown while reading the session id is treated as having no session, so
        // the request is skipped.
        val session = runCatching { cacheStorage.sessionIdModel.sessionId }.getOrNull()
        if (session == null) {
            LoggerFacade.log(message = "WARNING! Recommendations was not requested because sessionId is null")
            return emptyList()
        }
        // Always asks for the first page with a limit of 60 items; the user sub and point id come
        // from the cached storage.
        val recommendationsRequest = RecommendationsRequest(
            sessionId = session,
            subId = cacheStorage.authModel.sub,
            pointId = cacheStorage.merchantData.pointId,
            page = DEFAULT_PAGE,
            limit = DEFAULT_RECOMMENDATION_LIMIT
        )
        return when (val result = catalogRepository.getCrossoverRecommendations(recommendationsRequest)) {
            is Result.Success -> {
                // take caps the result at 60 items even if the response holds more than the
                // requested limit.
                result.data.products
                    .map { it.toShortProduct() }
                    .take(DEFAULT_RECOMMENDATION_LIMIT)
            }
            is Result.Failure -> {
                emptyList()
            }
        }
    }

    /**
     * Keeps only the id, name, price and image URL of each recommended product.
     */
    private fun RecommendationProduct.toShortProduct(): ShortProduct {
        return ShortProduct(
            id = id,
            name = name,
            price = price,
            imageUrl = imageUrl
        )
    }
}
