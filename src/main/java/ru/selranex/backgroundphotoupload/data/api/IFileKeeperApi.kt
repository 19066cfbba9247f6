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

/**
 * The FileKeeper server: the URLs come with each upload request; the backend's API key, when the
 * core gave one, goes with each call.
 */
interface IFileKeeperApi {
    @PUT
    suspend fun uploadChunk(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-Key") apiKey: String?,
        @Query("chunk") chunk: Int,
        @Body body: RequestBody,
    ): Response<ResponseBody>

    @POST
    suspend fun finishUpload(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Header("X-Api-Key") apiKey: String?,
    ): Response<ResponseBody>
}
