/*
 * Answers catalog, order and merchant calls from bundled JSON assets instead of the network. Each
 * method parses a fixed file with a new Gson instance, logs the parsed object under HTTP_MOCK, and
 * wraps it in Response.success. Only getCrossoverCatalog reads its arguments: categoryId and page
 * choose between an empty list, an error response and one of two product-list files. An
 * IOException from a missing or unreadable asset reaches the caller.
 */
package modern.payments.crossoversdk.data.source

import com.google.gson.Gson
import android.content.Context
import modern.payments.crossoversdk.data.network.exception.BAD_REQUEST
import modern.payments.crossoversdk.data.network.model.request.RecommendationsRequest
import modern.payments.crossoversdk.data.network.model.request.RegisterCartOrderRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.network.model.response.OrderDetailsResponse
import modern.payments.crossoversdk.data.network.model.response.OrderListDto
import modern.payments.crossoversdk.data.network.model.response.ProductDetail
import modern.payments.crossoversdk.data.network.model.response.ProductListResponse
import modern.payments.crossoversdk.data.network.model.response.RecommendationsResponse
import modern.payments.crossoversdk.data.network.model.response.RegCartOrderResponse
import modern.payments.crossoversdk.util.logging.LoggerFacade
import retrofit2.Response

internal class COCatalogMockDataSource(context: Context) : BaseMockDataSource(context), COCatalogDataSource {

    /**
     * The branches are checked in order, so categoryId "3" always gives the empty result whatever
     * the page is, and "2" fails only on page 1. Category "2" on page 2 falls through to the
     * alternative file.
     */
    override suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int,
    ): Response<ProductListResponse> = when {
        // copy with two positional arguments replaces the first two constructor properties of
        // ProductListResponse with an empty list and null; unlike the else branch, the pagination
        // page is not rewritten here.
        categoryId == "3" ->
            Gson().fromJson(
                readJsonFromAssets("crossover-product-list.json"), ProductListResponse::class.java
            ).copy(emptyList(), null)
                .also { LoggerFacade.log("HTTP_MOCK", "crossover-product-list.json: $it") }.let { Response.success(it) }

        // BAD_REQUEST is passed as the HTTP code, which errorResponse checks against 400 before
        // building the response.
        page == 1 && categoryId == "2" -> errorResponse(BAD_REQUEST, message = "Some error")

        else -> {
            // Only page 1 of category "1" uses the primary file. Any other page, any other
            // category and a null category all use the alternative file.
            val fileName = if (page == 1 && categoryId == "1") "crossover-product-list.json"
            else "crossover-product-list-alternative.json"
            Gson().fromJson(readJsonFromAssets(fileName), ProductListResponse::class.java)
                .run { copy(pagination = pagination?.copy(currentPage = page)) }
                .also { LoggerFacade.log("HTTP_MOCK", "$fileName: $it") }
                .let { Response.success(it) }
        }
    }

    /**
     * Parses the product-list file into RecommendationsResponse. Gson fills only the fields whose
     * names match keys in that JSON, and the request is ignored.
     */
    override suspend fun getCrossoverRecommendations(request: RecommendationsRequest): Response<RecommendationsResponse> =
        Gson().fromJson(
            readJsonFromAssets("crossover-product-list.json"), RecommendationsResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-product-list.json: $it") }.let { Response.success(it) }

    /**
     * Every productId gets the same product detail.
     */
    override suspend fun getProductDetail(productId: String): Response<ProductDetail> =
        Gson().fromJson(
            readJsonFromAssets("crossover-product-detail.json"), ProductDetail::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-product-detail.json: $it") }.let { Response.success(it) }

    /**
     * The request is ignored, so every created order comes back with the same contents from
     * create-cart-order.json.
     */
    override suspend fun createOrder(request: RegisterCartOrderRequest): Response<RegCartOrderResponse> =
        Gson().fromJson(
            readJsonFromAssets("create-cart-order.json"), RegCartOrderResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "create-cart-order.json: $it") }.let { Response.success(it) }

    /**
     * Every orderId gets the same order details.
     */
    override suspend fun getOrderDetail(orderId: String): Response<OrderDetailsResponse> =
        Gson().fromJson(
            readJsonFromAssets("crossover-order-details.json"), OrderDetailsResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-order-details.json: $it") }.let { Response.success(it) }

    /**
     * subId, extBranchId, page and limit are ignored here, so unlike the catalog, paging never
     * changes the result.
     */
    override suspend fun getOrderList(subId: String, extBranchId: String?, page: Int, limit: Int): Response<OrderListDto> =
        Gson().fromJson(
            readJsonFromAssets("crossover-order-list.json"), OrderListDto::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-order-list.json: $it") }.let { Response.success(it) }

    /**
     * Every extBranchId gets the same merchant data.
     */
    override suspend fun merchantInfo(extBranchId: String): Response<MerchantResponse> =
        Gson().fromJson(
            readJsonFromAssets("crossover-merchant.json"), MerchantResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-merchant.json: $it") }.let { Response.success(it) }


}
