package ru.selranex.friendsonmap.data.api

import xl.Response
import zl.Body
import zl.Header
import zl.POST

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
