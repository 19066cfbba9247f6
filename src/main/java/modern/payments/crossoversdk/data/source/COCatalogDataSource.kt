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
import zg.N_2

/**
 * Catalog and order calls. COCatalogMockDataSource answers from asset files, and
 * COCatalogNetworkDataSource forwards to CatalogApi.
 */
internal interface COCatalogDataSource {

    /**
     * A null categoryId is allowed; page and limit select the page.
     */
    suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int
    ): N_2<ProductListResponse>

    suspend fun getCrossoverRecommendations(request: RecommendationsRequest): N_2<RecommendationsResponse>

    suspend fun getProductDetail(productId: String): N_2<ProductDetail>

    suspend fun createOrder(request: RegisterCartOrderRequest): N_2<RegCartOrderResponse>

    suspend fun getOrderDetail(orderId: String): N_2<OrderDetailsResponse>

    /**
     * extBranchId is optional; subId is required.
     */
    suspend fun getOrderList(subId: String, extBranchId: String?, page: Int, limit: Int): N_2<OrderListDto>

    suspend fun merchantInfo(extBranchId: String): N_2<MerchantResponse>

}
