package ru.selranex.ai.agent.integration.network

import ru.tordabex.mobile.core.assistantb2c.sdk.socket.SocketSession
import http.HttpMethod
import http.HttpResponse
import http.HttpTimeouts
import http.HttpUrlHolder
import http.ResponseBodyFormat
import ai.AssistantHttpClient
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import ru.selranex.ai.agent.integration.network.mapper.AssistantHttpMapper
import ru.selranex.logging.Log

class AssistantHttpClientImpl(
    private val okHttpClient: OkHttpClient,
    private val objectMapper: ObjectMapper,
    private val httpMapper: AssistantHttpMapper = AssistantHttpMapper()
) : AssistantHttpClient {

    /**
     * Runs on the IO dispatcher because OkHttp's execute() blocks the calling thread.
     */
    override suspend fun <T : Any> execute(
        httpUrl: HttpUrlHolder,
        method: HttpMethod,
        headers: Map<String, String>,
        responseBodyFormat: ResponseBodyFormat,
        timeouts: HttpTimeouts?
    ): HttpResponse = withContext(Dispatchers.IO) {
        // Any Exception from building, sending or parsing is logged and returned as an error
        // HttpResponse instead of being thrown.
        try {
            val requestBuilder = httpMapper.createRequestBuilder(httpUrl, method, headers)
            // Per-call timeouts go through applyTimeouts; otherwise the shared client's settings
            // apply.
            val client = if (timeouts != null) {
                httpMapper.applyTimeouts(okHttpClient, timeouts)
            } else {
                okHttpClient
            }
            val response = client.newCall(requestBuilder.build()).execute()
            httpMapper.processResponse<T>(
                response = response,
                responseBodyFormat = responseBodyFormat,
                objectMapper = objectMapper
            )
        } catch (e: Exception) {
            Log.e(TAG, "HTTP request failed $method ${httpUrl.url}", e)
            httpMapper.createErrorResponse<T>(e)
        }
    }

    override suspend fun createSocketSession(
        urlString: String,
        headers: Map<String, String>
    ): SocketSession {
        // url(String) throws IllegalArgumentException for a malformed URL; it is outside any
        // catch, so it reaches the caller.
        val requestBuilder = okhttp3.Request.Builder()
            .url(urlString)
        headers.forEach { (key, value) ->
            requestBuilder.addHeader(key, value)
        }
        return GISAssistantSocketSession(
            okHttpClient,
            requestBuilder.build(), Dispatchers.IO
        )
    }

    companion object {
        const val TAG = "Grym/AssistantHttpClientImpl"
    }
}
