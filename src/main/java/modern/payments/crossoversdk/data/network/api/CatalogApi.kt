/*
 * Declares the catalog and order endpoints as Retrofit suspend calls. Each returns a Response
 * wrapper, so HTTP error codes come back as values and not exceptions, while I/O failures still
 * throw. List calls page through results with page and limit; detail calls put the id into the
 * path. A path starting with a slash resolves against the host of the base URL and replaces any
 * path the base URL carries.
 */
package modern.payments.crossoversdk.data.network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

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

internal interface CatalogApi {

    /**
     * Retrofit leaves a null categoryId out of the query string, so the list is not narrowed to a
     * category.
     */
    @GET("/crossover/v1/product/list")
    suspend fun getCrossoverCatalog(
        @Query("pointId") pointId: String,
        @Query("categoryId") categoryId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ProductListResponse>

    @GET("/crossover/v1/product/{productId}")
    suspend fun getProductDetail(
        @Path("productId") productId: String
    ): Response<ProductDetail>

    @POST("/crossover/v1/recommendations/personal")
    suspend fun getPersonalRecommendations(
        @Body body: RecommendationsRequest
    ): Response<RecommendationsResponse>

    @GET("/crossover/v1/merchant")
    suspend fun merchantInfo(
        @Query("extBranchId") extBranchId: String
    ): Response<MerchantResponse>

    @POST("/crossover/v1/order")
    suspend fun createOrder(
        @Body body: RegisterCartOrderRequest
    ): Response<RegCartOrderResponse>

    /**
     * A null extBranchId sends no such parameter. This path has no leading slash, so it resolves
     * relative to the base URL's path.
     */
    @GET("crossover/v1/order/list")
    suspend fun getOrderList(
        @Query("subId") subId: String,
        @Query("extBranchId") extBranchId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
    ): Response<OrderListDto>

    @GET("/crossover/v1/order/{orderId}")
    suspend fun getOrderDetail(
        @Path("orderId") orderId: String
    ): Response<OrderDetailsResponse>

    companion object {
        // This is the same header name as PaymentApi.HEADER_AUTHORIZATION. No method here takes a
        // header parameter, so its value is supplied outside these declarations.
        const val HEADER_API_KEY = "Authorization"
    }
}
