package ru.selranex.friendsonmap.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CasinoRetrofitClient {
    private var retrofit: Retrofit? = null

    /**
     * The client is built on the first call only. Later calls get it back even if they pass a
     * different baseUrl.
     */
    fun getClient(baseUrl: String): Retrofit {
        if (retrofit == null) {
            val client = OkHttpClient.Builder().build()
            retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit!!
    }
}
