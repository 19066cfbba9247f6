/*
 * Declares the catalog, order and merchant operations that the data layer calls, each a suspend
 * function returning a Retrofit Response so callers can inspect the status as well as the body.
 * One implementation forwards every call to CatalogApi, and the other serves the same calls from
 * asset JSON, so either can be supplied wherever this interface is expected.
 */
package modern.payments.crossoversdk.data.source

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

interface COCatalogDataSource {

    /**
     * categoryId may be null. page and limit carry paging, and the network implementation passes
     * them on unchanged.
     */
    suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int
    ): Response<ProductListResponse>

    suspend fun getCrossoverRecommendations(request: RecommendationsRequest): Response<RecommendationsResponse>

    suspend fun getProductDetail(productId: String): Response<ProductDetail>

    suspend fun createOrder(request: RegisterCartOrderRequest): Response<RegCartOrderResponse>

    suspend fun getOrderDetail(orderId: String): Response<OrderDetailsResponse>

    /**
     * extBranchId may be null; the other identifiers are required.
     */
    suspend fun getOrderList(subId: String, extBranchId: String?, page: Int, limit: Int): Response<OrderListDto>

    suspend fun merchantInfo(extBranchId: String): Response<MerchantResponse>

}
