package ru.melrano.sdakit.core.graphics

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.param
import ru.melrano.sdakit.core.analytics.domain.paramInt

/**
 * Reports to analytics each image URL that the server answers with an error.
 */
internal class InvalidImageUrlReporter @Inject constructor(
    private val analytics: Analytics
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            analytics.logEvent(
                "invalid_image_url",
                param("url", request.url.toString()),
                paramInt("code", response.code)
            )
        }
        return response
    }
}
