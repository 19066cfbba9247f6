package ru.melrano.sdakit.core.graphics

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsInternalApi

/**
 * Once the kit is started, executes each request on its own client instead of calling
 * chain.proceed, so interceptors later in this chain never see the request. Before the kit is
 * started (no API resolver installed), the request goes on through this chain.
 */
internal class CoreGraphicsInterceptorDelegate : Interceptor {

    /**
     * Resolved on the first request after the kit is started, so the API only needs to be
     * registered by then, not when this is built.
     */
    private val client: OkHttpClient by lazy {
        ApiHelpers.getApi(CoreGraphicsInternalApi::class.java).client
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (ApiRegistry.apiResolver == null) return chain.proceed(chain.request())
        return client.newCall(chain.request()).execute()
    }
}
