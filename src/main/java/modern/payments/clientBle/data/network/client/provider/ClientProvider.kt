/*
 * Builds the OkHttp pieces for the network client. The interceptor runs a headers handler's
 * suspend calls synchronously: once to add headers to each outgoing request, and once to process
 * headers from each response. The client factory combines that interceptor with a read timeout, a
 * logging interceptor and the socket factory, trust manager and hostname verifier taken from an
 * SSL interactor. Private helpers format request and response bodies as indented JSON for logcat.
 */
package modern.payments.clientBle.data.network.client.provider

import android.util.Log

import kotlinx.coroutines.runBlocking

import modern.payments.clientBle.data.network.client.headers.HttpHeadersHandler
import modern.payments.clientBle.data.network.client.ssl.impl.UnsafeSslInteractorImpl

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import org.json.JSONArray
import org.json.JSONObject

import java.util.concurrent.TimeUnit

private const val READ_TIMEOUT = 20_000L
private const val REQUEST_LOG_TAG = "Request"
private const val RESPONSE_LOG_TAG = "Response"

fun interceptorProvider(
    httpHeadersHandler: HttpHeadersHandler,
): Interceptor = Interceptor { chain ->
    val request = chain.request()
    // An OkHttp interceptor must return synchronously, so runBlocking holds the call thread until
    // the suspend addHeaders finishes.
    val newRequest = runBlocking { httpHeadersHandler.addHeaders(request) }

    // processHeadersData sees the response after the rest of the chain has run, and also returns
    // that same response unchanged.
    chain.proceed(newRequest).also { response ->
        runBlocking { httpHeadersHandler.processHeadersData(response) }
    }
}

/**
 * The headers interceptor is added first, so the logging interceptor sees requests that already
 * carry the added headers. The read timeout is 20_000 ms, which is 20 s. Logging level NONE makes
 * that interceptor log nothing.
 */
fun unsafeOkhttpProvider(
    interceptor: Interceptor,
    sslInteractor: UnsafeSslInteractorImpl,
): OkHttpClient = OkHttpClient
    .Builder()
    .addInterceptor(interceptor)
    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
    .sslSocketFactory(
        sslInteractor.customSSLContext.socketFactory,
        sslInteractor.customX509TrustManager,
    ).hostnameVerifier(sslInteractor.hostnameVerifier)
    .build()

private fun Request.readAndLogRequest() = runCatching {
    // A request with no body leaves the buffer empty, so the body prints as the placeholder text.
    val buffer: Buffer = Buffer().apply { body?.writeTo(this) }
    val requestUrl: HttpUrl = url
    val requestHeaders: Headers = headers
    val body: JsonView = buffer.readString(Charsets.UTF_8).toJsonView()

    Log.i(REQUEST_LOG_TAG, "$requestUrl ---------- \n $requestHeaders\n$body")
}

private fun Response.readAndLogResponse() = runCatching {
    // peekBody copies the body without consuming it, so the caller can still read the response
    // afterwards.
    val buffer: ResponseBody = peekBody(Long.MAX_VALUE)
    val url: HttpUrl = request.url
    val responseCode: Int = code
    Log.i(RESPONSE_LOG_TAG, "$url ---------- $responseCode")
    val body: JsonView = buffer.string().toJsonView()

    Log.i(RESPONSE_LOG_TAG, "$url ----------  $body")
}

/**
 * For example, "  [1,2] " trims to "[1,2]" and is printed with two-space indentation. Text that
 * starts with neither brace nor bracket gives null and then the placeholder. A parse exception
 * from malformed JSON is rethrown by getOrThrow and is caught by the callers' runCatching.
 */
private fun String.toJsonView(): JsonView = runCatching {
    val trimmed = trim()

    when {
        trimmed.startsWith(prefix = "{") -> JSONObject(trimmed).toString(2)
        trimmed.startsWith(prefix = "[") -> JSONArray(trimmed).toString(2)
        else -> null
    }
}.getOrThrow().noExceptionMessage()

private fun String?.noExceptionMessage() = this ?: "No Json or Exception message"

private typealias JsonView = String
