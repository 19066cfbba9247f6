/*
 * Wraps a supplied OkHttpClient in a Retrofit instance for RemoteFilesApi, with the base URL
 * decoded once from the encoded constant at construction.
 */
package modern.payments.clientBle.data.network.client

import retrofit2.converter.gson.GsonConverterFactory
import modern.payments.clientBle.data.network.api.RemoteFilesApi
import modern.payments.crossoversdk.util.extension.decodeBase64
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class FilesApiClient(
    okHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory
) {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(RemoteFilesApi.BLE_FILES_BASE_URL.decodeBase64())
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .build()

    val filesApiClient: RemoteFilesApi
        get() = retrofit.create(RemoteFilesApi::class.java)
}
