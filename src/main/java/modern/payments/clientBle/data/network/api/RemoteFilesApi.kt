/*
 * Retrofit interface for downloading a file from a full URL passed per call rather than from a
 * fixed path.
 */
package modern.payments.clientBle.data.network.api

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody
import retrofit2.Response

internal interface RemoteFilesApi {

    @Streaming
    @GET
    suspend fun loadFile(@Url url: String): Response<ResponseBody>?

    companion object {
        // Base64-encoded base URL; FilesApiClient decodes it before building Retrofit.
        const val BLE_FILES_BASE_URL = "aHR0cHM6Ly9jbXMtcmVzLm9ubGluZS5zYmVyYmFuay5ydS9zYmVycGF5L2JsdWV0b290aC8="
    }
}
