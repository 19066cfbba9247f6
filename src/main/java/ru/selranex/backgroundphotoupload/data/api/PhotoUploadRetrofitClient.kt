/*
 * Lazily builds one shared Retrofit instance with an OkHttp client (60-second write and 30-second
 * read timeouts) and Gson conversion, then returns that same instance on later calls.
 */
package ru.selranex.backgroundphotoupload.data.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Клиент Retrofit (синглтон).
 */
object PhotoUploadRetrofitClient {

    private var retrofit: Retrofit? = null

    /**
     * Возвращаем сконфигурированный экземпляр Retrofit.
     */
    fun getClient(baseUrl: String): Retrofit {

        // The baseUrl of the first call is kept, so later calls with a different URL still get the
        // first instance.
        if (retrofit == null) {
            val builder = OkHttpClient.Builder()
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)

            retrofit = Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        return retrofit!!
    }
}
