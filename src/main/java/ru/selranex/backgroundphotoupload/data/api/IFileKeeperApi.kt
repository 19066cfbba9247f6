package ru.selranex.backgroundphotoupload.data.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/** The FileKeeper server: the URLs come with each upload request. */
interface IFileKeeperApi {
    @PUT
    suspend fun uploadChunk(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("chunk") chunk: Int,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    @POST
    suspend fun finishUpload(
        @Url url: String,
        @Header("Authorization") authorization: String,
    ): Response<ResponseBody>
}
