/*
 * Carries Clickstream events over HTTP. Each AnalyticsRequest becomes an OkHttp POST of its JSON
 * body, sent with its own URL and headers. The call runs synchronously on the caller's thread and
 * returns the HTTP status code.
 */
package modern.payments.crossoversdk.util.metrics.clickstream

import modern.payments.crossoversdk.util.logging.LoggerFacade
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import platform.mobile.clickstream.transport.AnalyticsRequest
import platform.mobile.clickstream.transport.EventSender
import platform.mobile.clickstream.transport.HttpAnalyticsRequest

/**
 * Реализация отправки событий Clickstream
 */
class NetworkEventSender(
    private val okHttpClient: OkHttpClient
) : EventSender {

    companion object {
        private const val CONTENT_TYPE = "application/json"
    }

    override fun send(analyticsRequest: AnalyticsRequest): Int {
        val request = formRequest(analyticsRequest)
        // Stays -1 only if the call throws. Any received status, including 4xx or 5xx, is returned
        // as is.
        var responseCode = -1
        try {
            okHttpClient.newCall(request)
                .execute()
                .use {
                    responseCode = it.code
                }
        } catch (t: Throwable) {
            LoggerFacade.log(message = "Exception while sending metrics to Clickstream – $t")
        }
        return responseCode
    }

    private fun formRequest(analyticsRequest: AnalyticsRequest): Request {
        // Any other AnalyticsRequest type throws ClassCastException here, outside the try in send.
        analyticsRequest as HttpAnalyticsRequest

        return Request.Builder()
            .url(analyticsRequest.url)
            .headers(analyticsRequest.headers.toHeaders())
            .post(
                analyticsRequest.body.json
                    .toRequestBody(
                        CONTENT_TYPE.toMediaType()
                    )
            )
            .build()
    }

}
