/*
 * Logs each HTTP exchange through LogManager as INFO entries in the NETWORK category. intercept
 * writes one entry for the request line, headers and body before the call proceeds, one entry if
 * the call throws, and one for the status line, headers and body once the response arrives. The
 * helpers append lines to a shared list, which log(List) joins into a single entry. Authorization
 * and X-Api-Key values are masked, and bodies that are encoded, binary, one-shot or duplex are
 * left out.
 */
package ru.selranex.dgismobile.gassdk.network.interceptors

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okhttp3.internal.http.promisesBody

import ru.selranex.dgismobile.gassdk.core.managers.logs.LogCategory
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogManager
import ru.selranex.dgismobile.gassdk.core.managers.logs.LogType
import ru.selranex.dgismobile.gassdk.core.utils.time.TimeService

import okio.Buffer
import okio.GzipSource

/**
 * Интерцептор для логирования информации по HTTP запросам
 */
class LogInterceptor(
    private val logManager: LogManager,
    private val timeService: TimeService = TimeService,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val logs = mutableListOf<String>()

        val request = chain.request()
        val requestBody = request.body

        val connection = chain.connection()
        // The connection can be null, so the protocol is appended only when one exists, e.g. "-->
        // POST <url> http/1.1 (42-byte body)".
        var requestStartMessage = (String.format(
            "--> %s %s%s",
            request.method,
            request.url,
            if (connection != null) " " + connection.protocol() else "",
        ))
        if (requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }
        logs.add(requestStartMessage)
        logRequestHeaders(logs, request)
        // The request is logged before proceeding, so it still appears if the call fails; the list
        // is then cleared so the response lines start fresh.
        log(logs)
        logs.clear()

        // Timing wraps only chain.proceed, so time spent logging the request is not counted.
        val startNs = timeService.systemTimeNano
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The failure is logged and the same exception is rethrown, so callers still receive
            // the original error.
            log("<-- HTTP FAILED: $e")
            throw e
        }

        // toMillis truncates, e.g. a difference of 1_900_000 ns is logged as 1ms.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(timeService.systemTimeNano - startNs)

        val responseBody = response.body

        val contentLength = responseBody!!.contentLength()
        // A content length of -1 means the length is unknown and is shown as unknown-length.
        val bodySize = if (contentLength != -1L) contentLength.toString() + "-byte" else "unknown-length"
        logs.add(
            String.format(
                "<-- %d%s %s (%dms, %s body)",
                response.code,
                if (response.message.isEmpty()) "" else " " + response.message,
                response.request.url,
                tookMs,
                bodySize,
            ),
        )
        logResponseHeaders(logs, response, responseBody)
        log(logs)
        logs.clear()

        return response
    }

    private fun logRequestHeaders(logs: MutableList<String>, request: Request) {
        val requestBody = request.body
        val headers = request.headers

        if (requestBody != null) {
            val contentType = requestBody.contentType()
            // Body-derived Content-Type and Content-Length are added only when no explicit header
            // exists, so each appears once.
            if (contentType != null && headers["Content-Type"] == null) {
                logs.add("Content-Type: $contentType")
            }
            if (requestBody.contentLength() != -1L && headers["Content-Length"] == null) {
                logs.add("Content-Length: ${requestBody.contentLength()}")
            }
        }

        logHeaders(logs, headers)

        if (requestBody == null) {
            logs.add("--> END " + request.method)
        } else if (bodyHasUnknownEncoding(request.headers)) {
            logs.add("--> END " + request.method + " (encoded body omitted)")
        } else {
            // Duplex and one-shot bodies are not written here, because writing them for the log
            // could use up content that the real send needs.
            if (requestBody.isDuplex()) {
                logs.add("--> END " + request.method + " (duplex request body omitted)")
            } else if (requestBody.isOneShot()) {
                logs.add("--> END " + request.method + " (one-shot body omitted)")
            } else {
                val buffer = Buffer()

                // Any other body is copied into a separate buffer for logging and is written again
                // when the request is actually sent.
                requestBody.writeTo(buffer)

                val contentType = requestBody.contentType()
                // Falls back to UTF-8 when there is no content type or it names no charset.
                val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                logs.add("")
                val isPlantText = buffer.isProbablyUtf8()
                if (isPlantText) {
                    logs.add(buffer.readString(charset))
                    logs.add("--> END ${request.method} (${requestBody.contentLength()}-byte body)")
                } else {
                    logs.add(
                        "--> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)",
                    )
                }
            }
        }
    }

    private fun logResponseHeaders(logs: MutableList<String>, response: Response, responseBody: ResponseBody) {
        val responseHeaders = response.headers
        logHeaders(logs, responseHeaders)

        // When the response promises no body, e.g. a HEAD request or a 204, only the end marker is
        // logged.
        if (!response.promisesBody()) {
            logs.add("<-- END HTTP")
        } else if (bodyHasUnknownEncoding(response.headers)) {
            logs.add("<-- END HTTP (encoded body omitted)")
        } else {
            val source = responseBody.source()
            // request(Long.MAX_VALUE) loads the whole body into the source's buffer without
            // consuming it, and the buffer is only cloned or measured, so the caller can still
            // read the body afterwards.
            source.request(Long.MAX_VALUE)
            var buffer = source.buffer

            var gzippedLength: Long? = null
            // For gzip the compressed size is kept and a decompressed copy is logged instead, e.g.
            // 300 bytes expanding to 1200 give "(1200-byte, 300-gzipped-byte body)".
            if ("gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)) {
                gzippedLength = buffer.size
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }

            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            val isPlantText = buffer.isProbablyUtf8()
            if (isPlantText) {
                // A declared length of 0 skips the text; an unknown length (-1) still prints it.
                if (responseBody.contentLength() != 0L) {
                    logs.add("")
                    logs.add(buffer.clone().readString(charset))
                }
                if (gzippedLength != null) {
                    logs.add("<-- END HTTP (${buffer.size}-byte, $gzippedLength-gzipped-byte body)")
                } else {
                    logs.add("<-- END HTTP (${buffer.size}-byte body)")
                }
            } else {
                logs.add("")
                logs.add("<-- END HTTP (binary ${buffer.size}-byte body omitted)")
            }
        }
    }

    private fun logHeaders(logs: MutableList<String>, headers: Headers) {
        // Empty header sets add no line, so no bare HEADERS prefix is logged.
        if (headers.size == 0) return

        val headersList: List<String> = (0 until headers.size)
            .map {
                val name = headers.name(it)
                // Значения авторизационных заголовков в лог не попадают
                val value = if (name.equals(AuthInterceptor.AUTHORIZATION_HEADER, ignoreCase = true) ||
                    name.equals("X-Api-Key", ignoreCase = true)
                ) "***" else headers.value(it)
                "$name:$value"
            }
            .toList()

        logs.add("HEADERS: ${headersList.joinToString(";")}")
    }

    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // A missing Content-Encoding counts as a plain body that can be logged.
        val contentEncoding = headers["Content-Encoding"] ?: return false

        val isIdentity = contentEncoding.equals("identity", ignoreCase = true)
        val isGzip = contentEncoding.equals("gzip", ignoreCase = true)

        return !isIdentity && !isGzip
    }

    private fun log(s: String) {
        logManager.log(LogType.INFO, s, LogCategory.NETWORK)
    }

    /**
     * Lines are joined with newlines into one logManager call, so each exchange phase stays
     * together in a single entry.
     */
    private fun log(logs: List<String>) {
        val stringBuilder = StringBuilder()
        logs.forEachIndexed { index, message ->
            if (index > 0) stringBuilder.append("\n")
            stringBuilder.append(message)
        }
        log(stringBuilder.toString())
    }
}
