/*
 * Builds the Retrofit client for UnsafeCallBleApi and picks its base URL from StagingConfig when
 * the instance is constructed.
 */
package modern.payments.clientBle.data.network.client

import retrofit2.converter.gson.GsonConverterFactory
import modern.payments.clientBle.config.DataMode
import modern.payments.clientBle.config.StagingConfig
import modern.payments.clientBle.data.network.api.UnsafeCallBleApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal class UnsafeCallBleApiClient(
    okHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory
) {
    /**
     * configBaseUrl is a getter with no backing field, so reading it here before its declaration
     * works, and the URL stays fixed for the life of this instance.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(configBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .build()

    val unsafeCallBleApiClient: UnsafeCallBleApi
        get() = retrofit.create(UnsafeCallBleApi::class.java)

    private val configBaseUrl: String
        get() {
            val isProduction = StagingConfig.dataMode == DataMode.PROD_SERVER
            // Production wins over mock mode: a non-production mode with isMockServerMode true
            // gives mockServerUrl, and otherwise IFT_URL is used.
            return if (isProduction) PROD_URL else if (StagingConfig.isMockServerMode) StagingConfig.mockServerUrl else IFT_URL
        }

    companion object {
        const val PROD_URL = "https://gateway.example/"
        const val IFT_URL = "https://ift.gateway.example/"
    }
}
