/*
 * Retrofit endpoints for the token service: one checks a token passed in the URL path, the other
 * exchanges a refresh token by form-encoded POST.
 */
package ru.selranex.auth.data.api

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IAuthApi {
    /**
     * The reply body is discarded as Unit, so callers can only judge the token by the HTTP status.
     */
    @GET("/2.1/oauth/token/{token}")
    suspend fun checkToken(
        @Path("token", encoded = true) token: String,
        @Query("_format") format: String = "application/json",
        @Query("locale") locale: String
    ): Response<Unit>

    @POST("/2.1/oauth/token")
    @FormUrlEncoded
    suspend fun refreshToken(
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Response<ResponseBody>
}
