package modern.payments.clientBle.data.network.api

import http.GET
import http.Streaming
import http.Url
import okhttp3.ResponseBody
import retrofit.Response

internal interface RemoteFilesApi {

    /**
     * Streaming hands back the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET
    suspend fun loadFile(@Url url: String): Response<ResponseBody>?

    companion object {
        // Base64 text; FilesApiClient decodes it before use as the base URL.
        const val BLE_FILES_BASE_URL = "aHR0cHM6Ly9jbXMtcmVzLm9ubGluZS5zYmVyYmFuay5ydS9zYmVycGF5L2JsdWV0b290aC8="
    }
}
