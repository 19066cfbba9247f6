/*
 * Declares the Retrofit endpoint for polling one order's status, returning the response type that
 * the order mapper consumes.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.gasorder

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

import ru.selranex.dgismobile.gassdk.network.services.BaseApi

/**
 * Retrofit API для поллинга статуса заказа.
 */
interface GasOrderPollApiV1: BaseApi {

    /**
     * orderId fills the path, stage becomes a query parameter, and the headers default to an empty
     * map.
     */
    @GET("fuel/api/1.0/orders/{orderId}/poll")
    @Headers("Content-Type: application/json")
    suspend fun pollOrder(
        @Path("orderId") orderId: String,
        @Query("stage") stage: String,
        @HeaderMap authorization: Map<String, String> = emptyMap(),
    ): GasOrderResponse
}
