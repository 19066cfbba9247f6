package ru.tordabex.mobile.core.assistantb2c.sdk.http

import ru.tordabex.mobile.core.assistantb2c.sdk.socket.SocketSession

/** Assistant SDK HTTP client the host implements: plain calls and socket sessions. */
interface AssistantHttpClient {
    suspend fun <T : Any> execute(
        httpUrl: HttpUrlHolder,
        method: HttpMethod,
        headers: Map<String, String>,
        responseBodyFormat: ResponseBodyFormat,
        timeouts: HttpTimeouts?,
    ): HttpResponse

    suspend fun createSocketSession(urlString: String, headers: Map<String, String>): SocketSession
}
