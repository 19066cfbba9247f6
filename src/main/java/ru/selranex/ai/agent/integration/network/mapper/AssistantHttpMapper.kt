package ru.selranex.ai.agent.integration.network.mapper

import httpmodel.BytesRequestBody
import httpmodel.ErrorResponse
import httpmodel.ErrorType
import httpmodel.GetRequestMethod
import httpmodel.HttpCodeAndParsingFailureResponse
import httpmodel.HttpCodeFailureResponse
import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpHeaders
import httpmodel.HttpMethod
import httpmodel.HttpResponse
import httpmodel.HttpTimeouts
import httpmodel.HttpUrlHolder
import httpmodel.JsonRequestBody
import httpmodel.JsonResponseBodyFormat
import httpmodel.ParsingFailureResponse
import httpmodel.PostRequestMethod
import httpmodel.RequestBodyFormat
import httpmodel.ResponseBodyFormat
import httpmodel.ResponseError
import httpmodel.StreamResponseBodyFormat
import httpmodel.SuccessResponse

import com.fasterxml.jackson.databind.ObjectMapper

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import jsontype.toJavaType

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Маппер для обработки HTTP запросов через OkHttp
 */
internal class AssistantHttpMapper {

    /**
     * Создает кастомный OkHttpClient с заданными таймаутами
     */
    fun applyTimeouts(
        client: OkHttpClient,
        timeouts: HttpTimeouts,
    ): OkHttpClient = client.newBuilder()
        .connectTimeout(timeouts.connectTimeoutMillis, TimeUnit.MILLISECONDS)
        .readTimeout(timeouts.readTimeoutMillis, TimeUnit.MILLISECONDS)
        .writeTimeout(timeouts.readTimeoutMillis, TimeUnit.MILLISECONDS)
        .build()

    /**
     * Создает Request.Builder с базовой конфигурацией
     */
    fun createRequestBuilder(
        httpUrl: HttpUrlHolder,
        method: HttpMethod,
        headers: Map<String, String>,
    ): Request.Builder {
        // Throws IllegalArgumentException before any builder exists if the URL string cannot be
        // parsed as an http or https URL.
        val httpUrlInner = createHttpUrl(httpUrl)

        val builder = Request.Builder()
            .url(httpUrlInner)

        // addHeader appends rather than replaces, so each map entry becomes its own header line
        // next to any the builder already holds.
        headers.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        when (method) {
            is GetRequestMethod -> {
                builder.get()
            }

            is PostRequestMethod -> {
                // The body is serialized here, so a serialization failure is thrown from this call
                // before any request is sent.
                val requestBody = createRequestBody(method.body)
                builder.post(requestBody)
            }
        }

        return builder
    }

    /**
     * Создает HttpUrl из HttpUrlHolder
     */
    private fun createHttpUrl(httpUrl: HttpUrlHolder): HttpUrl =
        httpUrl.url.toHttpUrlOrNull() ?: throw IllegalArgumentException("Invalid URL: ${httpUrl.url}")

    /**
     * Создает ответ с ошибкой по исключению
     */
    fun <T> createErrorResponse(exception: Exception): ErrorResponse = object : ErrorResponse {
        // Order matters: the specific IOException subclasses are matched before the generic
        // IOException branch. A non-IO exception is UNKNOWN_ERROR. specificCode is null because
        // there is no HTTP status yet.
        override val exception = ResponseError(
            type = when (exception) {
                is IOException -> when (exception) {
                    is UnknownHostException -> ErrorType.HOST_NOT_FOUND_ERROR
                    is SocketTimeoutException -> {
                        // The phase is read from the exception message. A null message becomes "",
                        // which falls through to LOW_CONNECTION. For example, "connect timed out"
                        // gives LOW_CONNECTION_CONNECT and "Read timed out" gives
                        // LOW_CONNECTION_READ. "connect" is checked first, so it wins when a
                        // message holds both words.
                        val message = exception.message?.lowercase() ?: ""
                        when {
                            message.contains("connect") -> ErrorType.LOW_CONNECTION_CONNECT
                            message.contains("read") -> ErrorType.LOW_CONNECTION_READ
                            // По умолчанию используем общий тип ошибки соединения
                            else -> ErrorType.LOW_CONNECTION
                        }
                    }

                    is SocketException -> ErrorType.SOCKET_DISCONNECTED_ERROR
                    else -> ErrorType.NETWORK_UNAVAILABLE
                }

                else -> ErrorType.UNKNOWN_ERROR
            },
            specificCode = null,
            exception = exception,
        )
    }

    /**
     * Обрабатывает ответ OkHttp и преобразует его в [HttpResponse]
     */
    suspend fun <T> processResponse(
        response: Response,
        responseBodyFormat: ResponseBodyFormat,
        objectMapper: ObjectMapper,
    ): HttpResponse {
        // One header view is shared by every result variant built below.
        val headers = OkHttpHeadersAdapter(response.headers)

        // isSuccessful covers codes 200 to 299; every other code goes to the failure branch.
        return if (response.isSuccessful) {
            // The return inside catch leaves processResponse at once with the 2xx code, so a parse
            // error never reaches createSuccessResponse.
            val body = try {
                parseResponseBody<T>(response, responseBodyFormat, objectMapper)
            } catch (e: Exception) {
                return createParsingFailureResponse<T>(
                    httpCode = response.code,
                    headers = headers,
                    exception = e,
                )
            }

            // A separate try, so a failure while building the result is also reported as
            // PARSER_FAIL instead of escaping.
            try {
                createSuccessResponse(
                    httpCode = response.code,
                    headers = headers,
                    body = body,
                )
            } catch (e: Exception) {
                createParsingFailureResponse<T>(
                    httpCode = response.code,
                    headers = headers,
                    exception = e,
                )
            }
        } else {
            // The error payload is parsed too, so callers can read a server error body. If parsing
            // fails, they get a variant whose body is always null.
            val body = try {
                parseResponseBody<T>(response, responseBodyFormat, objectMapper)
            } catch (e: Exception) {
                return createHttpCodeAndParsingFailureResponse<T>(
                    httpCode = response.code,
                    headers = headers,
                    exception = e,
                )
            }

            try {
                createHttpCodeFailureResponse(
                    httpCode = response.code,
                    headers = headers,
                    body = body,
                )
            } catch (e: Exception) {
                createHttpCodeAndParsingFailureResponse<T>(
                    httpCode = response.code,
                    headers = headers,
                    exception = e,
                )
            }
        }
    }

    /**
     * Создает RequestBody из RequestBodyFormat
     */
    private fun createRequestBody(body: RequestBodyFormat): RequestBody = when (body) {
        is JsonRequestBody -> {
            val jsonString = ObjectMapper().writeValueAsString(body.value)
            // JSON bodies are always sent as UTF-8 with the application/json media type.
            jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }

        is BytesRequestBody -> {
            // A null or unparseable contentType yields a body with no media type.
            body.content.toByteArray().toRequestBody(body.contentType?.toMediaTypeOrNull())
        }
    }

    /**
     * Парсит тело ответа в зависимости от формата
     */
    private suspend fun <T> parseResponseBody(
        response: Response,
        responseBodyFormat: ResponseBodyFormat,
        objectMapper: ObjectMapper,
    ): T? = response.body?.let { body ->

        when (responseBodyFormat) {
            is JsonResponseBodyFormat -> body.byteStream().use { inputStream ->
                objectMapper.readValue<T>(inputStream, responseBodyFormat.type.toJavaType())
            }

            is StreamResponseBodyFormat -> body.byteStream().use { inputStream ->
                responseBodyFormat.read(inputStream) as T
            }

            else -> null
        }
    }

    /**
     * Создает успешный ответ
     */
    private fun <T> createSuccessResponse(
        httpCode: Int,
        headers: HttpHeaders,
        body: T?,
    ): SuccessResponse = object : SuccessResponse {
        override val httpCode = httpCode
        override val headers = headers
        override val body = body
    }

    /**
     * Создает ответ с ошибкой парсинга
     */
    private fun <T> createParsingFailureResponse(
        httpCode: Int,
        headers: HttpHeaders,
        exception: Exception,
    ): ParsingFailureResponse = object : ParsingFailureResponse {
        override val httpCode = httpCode
        override val headers = headers
        // specificCode carries the HTTP status, so a parse failure can still be told apart by
        // code.
        override val exception = ResponseError(
            type = ErrorType.PARSER_FAIL,
            specificCode = httpCode,
            exception = exception,
        )
    }

    /**
     * Создает ответ с ошибкой HTTP кода
     */
    private fun <T> createHttpCodeFailureResponse(
        httpCode: Int,
        headers: HttpHeaders,
        body: T?,
    ): HttpCodeFailureResponse = object : HttpCodeFailureResponse {
        override val httpCode = httpCode
        override val headers = headers
        override val body = body
        // No throwable exists here. The failure is the status code itself, in specificCode.
        override val exception = ResponseError(
            type = ErrorType.REQUEST_EXECUTION_FAIL,
            specificCode = httpCode,
            exception = null,
        )
    }

    /**
     * Создает ответ с ошибкой HTTP кода и парсинга
     */
    private fun <T> createHttpCodeAndParsingFailureResponse(
        httpCode: Int,
        headers: HttpHeaders,
        exception: Exception,
    ): HttpCodeAndParsingFailureResponse = object : HttpCodeAndParsingFailureResponse {
        override val httpCode = httpCode
        override val headers = headers
        override val body = null
        override val exception = ResponseError(
            type = ErrorType.PARSER_FAIL,
            specificCode = httpCode,
            exception = exception,
        )
    }

    companion object {
        private const val TAG = "AssistantHttpMapper"
    }
}
