package ru.selranex.friendsonmap.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ICasinoApi {
    /**
     * The response body is discarded as Void. Callers rely only on the status code.
     */
    @POST("/api/1.1/user/info")
    suspend fun postMyInfo(
        @Header("token") token: String,
        @Header("User-Agent") userAgent: String,
        @Body data: InfoRequest
    ): Response<Void>
}
