package ru.tordabex.mobile.core.assistantb2c.sdk.http

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.reflect.Type

// Assistant SDK request and response model of the HTTP client the host implements for it.

/** The absolute URL of a request. */
data class HttpUrlHolder(val url: String)

sealed interface HttpMethod

object GetRequestMethod : HttpMethod

data class PostRequestMethod(val body: RequestBodyFormat) : HttpMethod

sealed interface RequestBodyFormat

/** A body written as JSON from [value]. */
data class JsonRequestBody(val value: Any?) : RequestBodyFormat

/** Ready bytes (a multipart upload) with their content type. */
class BytesRequestBody(val content: ByteArrayOutputStream, val contentType: String?) : RequestBodyFormat

interface ResponseBodyFormat

/** The response is JSON read into [type]. */
data class JsonResponseBodyFormat(val type: Type) : ResponseBodyFormat

/** The response is read by [read] from its stream. */
class StreamResponseBodyFormat(private val reader: (InputStream) -> Any?) : ResponseBodyFormat {
    fun read(inputStream: InputStream): Any? = reader(inputStream)
}

/** Timeouts of one call, in milliseconds. */
class HttpTimeouts(val connectTimeoutMillis: Long, val readTimeoutMillis: Long) {
    val connectTimeoutMs: Long get() = connectTimeoutMillis
    val readWriteTimeoutMs: Long get() = readTimeoutMillis
}

enum class ErrorType {
    HOST_NOT_FOUND_ERROR,
    LOW_CONNECTION,
    LOW_CONNECTION_CONNECT,
    LOW_CONNECTION_READ,
    SOCKET_DISCONNECTED_ERROR,
    NETWORK_UNAVAILABLE,
    UNKNOWN_ERROR,
    PARSER_FAIL,
    REQUEST_EXECUTION_FAIL,
}

/** What went wrong: the kind, the HTTP status if there was one, and the cause. */
data class ResponseError(val type: ErrorType, val specificCode: Int?, val exception: Exception?)

interface HttpResponse

interface SuccessResponse : HttpResponse {
    val httpCode: Int
    val headers: HttpHeaders
    val body: Any?
}

interface ErrorResponse : HttpResponse {
    val exception: ResponseError
}

interface ParsingFailureResponse : ErrorResponse {
    val httpCode: Int
    val headers: HttpHeaders
}

interface HttpCodeFailureResponse : ErrorResponse {
    val httpCode: Int
    val headers: HttpHeaders
    val body: Any?
}

interface HttpCodeAndParsingFailureResponse : ErrorResponse {
    val httpCode: Int
    val headers: HttpHeaders
    val body: Any?
}
