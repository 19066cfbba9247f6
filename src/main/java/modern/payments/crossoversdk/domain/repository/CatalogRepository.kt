/*
 * Declares the suspending catalog and order calls: paged product lists, product detail,
 * recommendations, order creation, order detail, paged order lists and merchant info. Each method
 * wraps its response in Result, so callers branch on success or failure.
 */
package modern.payments.crossoversdk.domain.repository

import modern.payments.crossoversdk.data.network.model.request.RecommendationsRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.OrderListDto
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.crossoversdk.data.network.model.response.RecommendationsResponse
import modern.payments.crossoversdk.data.network.model.response.RegCartOrderResponse
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.request.CreateOrderRequest
import modern.payments.crossoversdk.presentation.model.OrderDetailsModel

interface CatalogRepository {

    /**
     * The defaults are the literals 1 and 20, not the companion constants, so changing
     * DEFAULT_PAGE or DEFAULT_PAGE_SIZE leaves them as they are. categoryId may be null.
     */
    suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int = 1,
        limit: Int = 20
    ): Result<ProductListResponse>

    suspend fun getProductDetail(productId: String): Result<ProductDetail>

    suspend fun getCrossoverRecommendations(
        request: RecommendationsRequest
    ): Result<RecommendationsResponse>

    suspend fun createOrder(request: CreateOrderRequest): Result<RegCartOrderResponse>

    /**
     * Returns a presentation model, OrderDetailsModel, where the other methods return network
     * response types.
     */
    suspend fun getOrderDetail(orderId: String): Result<OrderDetailsModel>

    suspend fun getOrderList(
        subId: String,
        extBranchId: String?,
        page: Int = DEFAULT_PAGE,
        limit: Int = DEFAULT_PAGE_SIZE
    ): Result<OrderListDto>

    suspend fun merchantInfo(extBranchId: String): Result<MerchantResponse>

    /**
     * Defaults for getOrderList paging; for example, the second page of 20 orders is page 2 with
     * limit 20.
     */
    companion object {
        const val DEFAULT_PAGE = 1
        const val DEFAULT_PAGE_SIZE = 20
    }

}
