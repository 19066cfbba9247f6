/*
 * A Retrofit interface for the fuel order endpoints under fuel/api/1.0/orders: calculate, create,
 * list a page, get one, poll, get the active order, and cancel. Every method is a suspend call.
 * Each sends a fixed JSON Content-Type header and may add headers through its header map, which is
 * empty by default.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.selranex.dgismobile.gassdk.network.services.BaseApi
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculateApi
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculateRequestApi
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderNewRequestApi

interface GasOrderApiV1 : BaseApi {

    @Headers("Content-Type: application/json")
    @POST("fuel/api/1.0/orders/calculate")
    suspend fun calculateOrder(
        @Body api: GasOrderCalculateRequestApi,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderCalculateApi

    @Headers("Content-Type: application/json")
    @POST("fuel/api/1.0/orders")
    suspend fun createOrder(
        @Body api: GasOrderNewRequestApi,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderResponse

    /**
     * The limit and offset values are sent as query parameters. For example, limit 20 and offset
     * 40 become ?limit=20&offset=40.
     */
    @Headers("Content-Type: application/json")
    @GET("fuel/api/1.0/orders")
    suspend fun getOrderPage(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderShortPageResponse

    @Headers("Content-Type: application/json")
    @GET("fuel/api/1.0/orders/{orderId}")
    suspend fun getOrder(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderResponse

    /**
     * This call uses the same orderId path as getOrder, with /poll added, and returns the same
     * response type.
     */
    @Headers("Content-Type: application/json")
    @GET("fuel/api/1.0/orders/{orderId}/poll")
    suspend fun pollOrder(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderResponse

    /**
     * This call takes no order id; the path alone selects the active order.
     */
    @Headers("Content-Type: application/json")
    @GET("fuel/api/1.0/orders/active")
    suspend fun getActiveOrder(
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderResponse

    /**
     * Cancel is a POST that sends no body; only the orderId in the path picks the order.
     */
    @Headers("Content-Type: application/json")
    @POST("fuel/api/1.0/orders/{orderId}/cancel")
    suspend fun cancelOrder(
        @Path("orderId") orderId: String,
        @HeaderMap headers: Map<String, String> = emptyMap()
    ): GasOrderResponse
}
