package ru.melrano.sdakit.paylibpayment.domain.network.data

import java.io.IOException
import java.io.InterruptedIOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.melrano.sdakit.paylibpayment.domain.entity.PayLibBackendFailure

/**
 * JSON calls to the payments backend with the paylib token. The base URL is the host's
 * customSmartPayUrl, or the default one when the host gives none.
 */
class PaylibNetworkClient(
    okHttpClient: OkHttpClient,
    private val tokenWatcher: PaylibTokenWatcher,
    private val backendUrlProvider: BackendUrlProvider,
    loggerFactory: LoggerFactory,
    networkSettings: PaylibNetworkSettings,
    private val featureFlags: PayLibPaymentFeatureFlags,
) {
    private val logger = loggerFactory.get("PaylibNetworkClient")

    private val client = okHttpClient.newBuilder()
        .callTimeout(networkSettings.timeoutMillis, TimeUnit.MILLISECONDS)
        .build()

    private val baseUrl: String
        get() = backendUrlProvider.customSmartPayUrl.ifBlank { BackendUrlProvider.DEFAULT_SMARTPAY_URL }

    fun get(path: String, headers: Map<String, String>): JSONObject = execute(path, headers, null)

    fun post(path: String, headers: Map<String, String>, body: JSONObject): JSONObject =
        execute(path, headers, body)

    private fun execute(path: String, headers: Map<String, String>, body: JSONObject?): JSONObject {
        val url = baseUrl + path
        var response = call(url, headers, body, tokenWatcher.getToken())
        if (response.code == 401 && featureFlags.isAuthRetryEnabled) {
            response.close()
            response = call(url, headers, body, tokenWatcher.refreshAfterAuthError())
        }
        return response.use { parse(url, it) }
    }

    private fun call(url: String, headers: Map<String, String>, body: JSONObject?, token: PaylibToken): Response {
        val builder = Request.Builder().url(url).header("Authorization", "Bearer ${token.rawToken}")
        headers.forEach { (name, value) -> builder.header(name, value) }
        if (body != null) {
            builder.post(body.toString().toRequestBody(JSON))
        }
        logger.d { "${if (body == null) "GET" else "POST"} $url" }
        return try {
            client.newCall(builder.build()).execute()
        } catch (e: UnknownHostException) {
            throw PayLibBackendFailure.NoInternetError
        } catch (e: InterruptedIOException) {
            throw PayLibBackendFailure.TimeoutError(e.message)
        } catch (e: IOException) {
            throw PayLibBackendFailure.UnspecifiedError(url = url, cause = e)
        }
    }

    private fun parse(url: String, response: Response): JSONObject {
        val code = response.code
        when {
            code == 401 || code == 403 -> throw PayLibBackendFailure.AuthError(code, response.message, url)
            code >= 500 -> throw PayLibBackendFailure.ServerError(code, response.message, url)
            code >= 400 -> throw PayLibBackendFailure.ClientError(code, response.message, url)
            !response.isSuccessful -> throw PayLibBackendFailure.UnspecifiedError(code, response.message, url)
        }
        val text = response.body?.string().orEmpty()
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            throw PayLibBackendFailure.ParseError("$url: ${e.message}", e)
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
