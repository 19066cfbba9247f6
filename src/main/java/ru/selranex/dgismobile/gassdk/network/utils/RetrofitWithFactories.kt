/*
 * Assembles a Retrofit instance on the given OkHttp client and base URL, registering the supplied
 * converter factories.
 */
package ru.selranex.dgismobile.gassdk.network.utils

import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitWithFactories {
    fun create(
        okHttpClient: OkHttpClient,
        baseUrl: String,
        converterFactories: List<Converter.Factory>,
    ): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(okHttpClient)

        // Order matters: Retrofit uses the first registered factory that can handle a type.
        for (factory in converterFactories) {
            retrofitBuilder.addConverterFactory(factory)
        }

        return retrofitBuilder.build()
    }
}
