/*
 * Builds the OkHttp client and Retrofit instance behind BleApi. The given interceptor runs on
 * every call, and TLS uses the socket factory, trust manager and hostname verifier from
 * CustomSslInteractorImpl. Gson converts the bodies. Both properties are lazy, so nothing is built
 * until bleApiClient is first read, and getRetrofitBaseUrl() is evaluated at that moment.
 */
package modern.payments.clientBle.data.network.client

import retrofit2.converter.gson.GsonConverterFactory
import modern.payments.clientBle.config.getRetrofitBaseUrl
import modern.payments.clientBle.data.network.api.BleApi
import modern.payments.clientBle.data.network.client.ssl.impl.CustomSslInteractorImpl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal class BleApiClient(
    sslInteractor: CustomSslInteractorImpl,
    interceptor: Interceptor,
    gsonConverterFactory: GsonConverterFactory,
) {

    val okhttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(interceptor = interceptor)
            .addNetworkInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            .sslSocketFactory(
                sslSocketFactory = sslInteractor.customSSLContext.socketFactory,
                trustManager = sslInteractor.customX509TrustManager
            )
            .hostnameVerifier(sslInteractor.hostnameVerifier)
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getRetrofitBaseUrl())
            .client(okhttpClient)
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

    /**
     * Each read calls retrofit.create again and returns a new proxy over the same lazily built
     * Retrofit.
     */
    val bleApiClient: BleApi
        get() {
            return retrofit.create(
                BleApi::class.java
            )
        }
}
