package ru.selranex.ai.agent

import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selranex.ai.agent.integration.network.AssistantHttpClientImpl
import ru.tordabex.mobile.core.assistantb2c.sdk.http.ErrorResponse
import ru.tordabex.mobile.core.assistantb2c.sdk.http.ErrorType
import ru.tordabex.mobile.core.assistantb2c.sdk.http.GetRequestMethod
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpCodeAndParsingFailureResponse
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpUrlHolder
import ru.tordabex.mobile.core.assistantb2c.sdk.http.JsonRequestBody
import ru.tordabex.mobile.core.assistantb2c.sdk.http.JsonResponseBodyFormat
import ru.tordabex.mobile.core.assistantb2c.sdk.http.PostRequestMethod
import ru.tordabex.mobile.core.assistantb2c.sdk.http.SuccessResponse

/** The HTTP client the agent gives the assistant: a JSON call, and how failures are classed. */
@RunWith(RobolectricTestRunner::class)
class AssistantHttpClientTest {

    @Test
    fun postsJsonAndReadsTheJsonAnswer() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("X-Session", "s1").setBody("{\"text\":\"answer\",\"count\":2}"))
            val client = AssistantHttpClientImpl(OkHttpClient(), ObjectMapper())

            val response = runBlocking {
                client.execute<Map<*, *>>(HttpUrlHolder(server.url("/router/v2/message").toString()),
                    PostRequestMethod(JsonRequestBody(mapOf("text" to "hello"))), mapOf("DA-Entry-Point" to "Start"),
                    JsonResponseBodyFormat(Map::class.java), null)
            } as SuccessResponse

            assertEquals(200, response.httpCode)
            assertEquals("s1", response.headers.firstValue("x-session"))
            assertEquals(mapOf("text" to "answer", "count" to 2), response.body)
            val request = server.takeRequest()
            assertEquals("{\"text\":\"hello\"}", request.body.readUtf8())
            assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
            assertEquals("Start", request.getHeader("DA-Entry-Point"))
        }
    }

    @Test
    fun failuresAreClassed() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(502).setBody("Bad gateway"))
            val client = AssistantHttpClientImpl(OkHttpClient(), ObjectMapper())
            val url = server.url("/router/v2/").toString()

            val badGateway = runBlocking {
                client.execute<Map<*, *>>(HttpUrlHolder(url), GetRequestMethod, emptyMap(), JsonResponseBodyFormat(Map::class.java), null)
            } as HttpCodeAndParsingFailureResponse
            assertEquals(ErrorType.PARSER_FAIL, badGateway.exception.type)
            assertEquals(502, badGateway.exception.specificCode)
            assertNull(badGateway.body)

            val invalidUrl = runBlocking {
                client.execute<Map<*, *>>(HttpUrlHolder("not a url"), GetRequestMethod, emptyMap(), JsonResponseBodyFormat(Map::class.java), null)
            } as ErrorResponse
            assertEquals(ErrorType.UNKNOWN_ERROR, invalidUrl.exception.type)
            assertNull(invalidUrl.exception.specificCode)

            server.shutdown()
            val refused = runBlocking {
                client.execute<Map<*, *>>(HttpUrlHolder(url), GetRequestMethod, emptyMap(), JsonResponseBodyFormat(Map::class.java), null)
            } as ErrorResponse
            assertEquals(ErrorType.SOCKET_DISCONNECTED_ERROR, refused.exception.type)
        }
    }
}
