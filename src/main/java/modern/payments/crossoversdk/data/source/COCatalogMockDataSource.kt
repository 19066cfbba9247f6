package modern.payments.crossoversdk.data.source

import Xa.p_2
import android.content.Context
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
import zg.N_2

/**
 * Every method ignores its arguments and serves the same asset file, except getCrossoverCatalog,
 * which branches on categoryId and page.
 */
internal class COCatalogMockDataSource(context: Context) : BaseMockDataSource(context), COCatalogDataSource {

    override suspend fun getCrossoverCatalog(
        pointId: String,
        categoryId: String?,
        page: Int,
        limit: Int,
    ): N_2<ProductListResponse> = when {
        // Category "3" is checked first for every page and replaces the first two constructor
        // fields with an empty list and null; currentPage is not overwritten here.
        categoryId == "3" ->
            p_2().d(
                ProductListResponse::class.java,
                readJsonFromAssets("crossover-product-list.json"),
            ).copy(emptyList(), null)
                .also { LoggerFacade.log("HTTP_MOCK", "crossover-product-list.json: $it") }.let { N_2.b(it) }

        // Only page 1 of category "2" returns HTTP 400; page 2 of "2" falls through to the
        // alternative file.
        page == 1 && categoryId == "2" -> errorResponse(400, message = "Some error")

        else -> {
            // Only page 1 of category "1" reads the main file. For example, category "1" page 2,
            // or a null category, reads the alternative file.
            val fileName = if (page == 1 && categoryId == "1") "crossover-product-list.json"
            else "crossover-product-list-alternative.json"
            // currentPage is set to the requested page, so page 3 reports 3; a null pagination
            // stays null.
            p_2().d(ProductListResponse::class.java, readJsonFromAssets(fileName))
                .run { copy(pagination = pagination?.copy(currentPage = page)) }
                .also { LoggerFacade.log("HTTP_MOCK", "$fileName: $it") }
                .let { N_2.b(it) }
        }
    }

    /**
     * Reads the product-list file with the RecommendationsResponse class, so both share one
     * fixture.
     */
    override suspend fun getCrossoverRecommendations(request: RecommendationsRequest): N_2<RecommendationsResponse> =
        p_2().d(
            RecommendationsResponse::class.java,
            readJsonFromAssets("crossover-product-list.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-product-list.json: $it") }.let { N_2.b(it) }

    override suspend fun getProductDetail(productId: String): N_2<ProductDetail> =
        p_2().d(
            ProductDetail::class.java,
            readJsonFromAssets("crossover-product-detail.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-product-detail.json: $it") }.let { N_2.b(it) }

    override suspend fun createOrder(request: RegisterCartOrderRequest): N_2<RegCartOrderResponse> =
        p_2().d(
            RegCartOrderResponse::class.java,
            readJsonFromAssets("create-cart-order.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "create-cart-order.json: $it") }.let { N_2.b(it) }

    override suspend fun getOrderDetail(orderId: String): N_2<OrderDetailsResponse> =
        p_2().d(
            OrderDetailsResponse::class.java,
            readJsonFromAssets("crossover-order-details.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-order-details.json: $it") }.let { N_2.b(it) }

    override suspend fun getOrderList(subId: String, extBranchId: String?, page: Int, limit: Int): N_2<OrderListDto> =
        p_2().d(
            OrderListDto::class.java,
            readJsonFromAssets("crossover-order-list.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-order-list.json: $it") }.let { N_2.b(it) }

    override suspend fun merchantInfo(extBranchId: String): N_2<MerchantResponse> =
        p_2().d(
            MerchantResponse::class.java,
            readJsonFromAssets("crossover-merchant.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "crossover-merchant.json: $it") }.let { N_2.b(it) }


}
