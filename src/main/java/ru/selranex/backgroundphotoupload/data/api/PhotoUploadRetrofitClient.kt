package ru.selranex.backgroundphotoupload.data.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import ve.g0_2
import we.a_2

/**
 * Клиент Retrofit (синглтон).
 */
object PhotoUploadRetrofitClient {

    private var retrofit: g0_2? = null

    /**
     * Возвращаем сконфигурированный экземпляр Retrofit.
     */
    fun getClient(baseUrl: String): g0_2 {

        // Built only on the first call. Later calls return that same instance and ignore their
        // baseUrl argument.
        if (retrofit == null) {
            val builder = OkHttpClient.Builder()
                .K(60, TimeUnit.SECONDS)
                .J(30, TimeUnit.SECONDS)

            retrofit = g0_2.b_2()
                .f(builder.b())
                .b(baseUrl)
                .a(a_2.f())
                .d()
        }

        return retrofit!!
    }
}
