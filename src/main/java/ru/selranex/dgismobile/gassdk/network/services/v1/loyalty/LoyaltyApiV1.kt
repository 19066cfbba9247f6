/*
 * Retrofit interface to register and read greenSpasibo loyalty data; both suspend calls send a
 * JSON content type plus any extra headers the caller passes.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.loyalty

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.selranex.dgismobile.gassdk.network.services.BaseApi

interface LoyaltyApiV1 : BaseApi {

    /**
     * Returns Unit, so the response body is dropped and an HTTP error surfaces as an exception.
     */
    @POST("fuel/api/1.0/loyalties/green-spasibo/register")
    @Headers("Content-Type: application/json")
    suspend fun registerGreenSpasiboInfo(
        @Body request: LoyaltyRegisterRequest,
        @HeaderMap headers: Map<String, String> = emptyMap(),
    )

    /**
     * With the default empty map, only the fixed header is sent.
     */
    @GET("fuel/api/1.0/loyalties/green-spasibo")
    @Headers("Content-Type: application/json")
    suspend fun getGreenSpasiboInfo(
        @HeaderMap headers: Map<String, String> = emptyMap(),
    ): LoyaltyInfoResponse
}
