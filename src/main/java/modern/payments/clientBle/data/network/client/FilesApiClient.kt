package modern.payments.clientBle.data.network.client

import converter.GsonConverterFactory
import modern.payments.clientBle.data.network.api.RemoteFilesApi
import modern.payments.clientBle.util.extensions.decodeBase64
import okhttp3.OkHttpClient
import retrofit.Retrofit

internal class FilesApiClient(
    okHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory
) {
    /**
     * Decoded once at construction; Retrofit requires the base URL to end with a slash.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(decodeBase64(RemoteFilesApi.BLE_FILES_BASE_URL))
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .build()

    /**
     * Each read returns a new proxy built by Retrofit.create.
     */
    val filesApiClient: RemoteFilesApi
        get() = retrofit.create(RemoteFilesApi::class.java)
}
