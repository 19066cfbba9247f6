/*
 * Forwards each COCatalogDataSource call to CatalogApi with its arguments unchanged and returns
 * the API's Response as it is. Status codes, error bodies and any exception thrown by the API call
 * reach the caller without translation or logging. The only state is the api reference supplied at
 * construction, so the class holds nothing between calls.
 */
package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.api.CatalogApi
import modern.payments.crossoversdk.data.network.model.request.RecommendationsRequest
import modern.payments.crossoversdk.data.network.model.request.RegisterCartOrderRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.OrderDetailsResponse
import modern.payments.crossoversdk.data.network.model.response.OrderListDto
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.crossoversdk.data.network.model.response.RecommendationsResponse
import modern.payments.crossoversdk.data.network.model.response.RegCartOrderResponse
import retrofit2.Response

internal class COCatalogNetworkDataSource(private val api: CatalogApi) : COCatalogDataSource {

    override suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int
    ): Response<ProductListResponse> = api.getCrossoverCatalog(pointId, categoryId, page, limit)

    /**
     * The interface name and the API name differ here: recommendations are fetched through
     * getPersonalRecommendations, with the request object passed through as it is.
     */
    override suspend fun getCrossoverRecommendations(request: RecommendationsRequest): Response<RecommendationsResponse> =
        api.getPersonalRecommendations(request)

    override suspend fun getProductDetail(productId: String): Response<ProductDetail> =
        api.getProductDetail(productId)

    override suspend fun createOrder(request: RegisterCartOrderRequest): Response<RegCartOrderResponse> =
        api.createOrder(request)

    override suspend fun getOrderDetail(orderId: String): Response<OrderDetailsResponse> =
        api.getOrderDetail(orderId)

    /**
     * A null extBranchId is passed to the API as null, and the paging values are not checked or
     * adjusted here.
     */
    override suspend fun getOrderList(subId: String, extBranchId: String?, page: Int, limit: Int): Response<OrderListDto> =
        api.getOrderList(subId, extBranchId, page, limit)

    /**
     * Like every method in this class, this returns the API's Response whether it succeeded or
     * not, so callers must check the status themselves.
     */
    override suspend fun merchantInfo(extBranchId: String): Response<MerchantResponse> =
        api.merchantInfo(extBranchId)


}
