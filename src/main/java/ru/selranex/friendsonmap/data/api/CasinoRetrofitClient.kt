package ru.selranex.friendsonmap.data.api

import ij.OkHttpClient
import xl.Retrofit
import yl.a_2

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
                .addConverterFactory(a_2.f())
                .build()
        }
        return retrofit!!
    }
}
