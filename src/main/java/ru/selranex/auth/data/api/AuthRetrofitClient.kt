/*
 * Lazily builds one Retrofit instance with a plain OkHttp client and Gson conversion, then returns
 * that same instance on every later call.
 */
package ru.selranex.auth.data.api

import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object AuthRetrofitClient {
    private var retrofit: Retrofit? = null

    fun getClient(baseUrl: String): Retrofit {
        // Only the first call's baseUrl takes effect; later calls get the cached instance whatever
        // URL they pass.
        if (retrofit == null) {
            val clientBuilder = OkHttpClient.Builder()

            retrofit = Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }
}
