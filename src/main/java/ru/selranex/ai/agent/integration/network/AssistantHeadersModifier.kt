/*
 * Adapts assistant traffic to the host app in two separate ways. modify rewrites a request's
 * headers before it is sent, and setCookie turns an SDK cookie into an OkHttp Cookie stored in the
 * shared InMemoryCookieJar. modify suspends because it reads the settings repository; the other
 * header values come from the OS and the environment configuration.
 */
package ru.selranex.ai.agent.integration.network

import android.os.Build
import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantCookie
import ru.selranex.ai.agent.api.ISettingsRepository
import ru.selranex.logging.Log
import ru.tordabex.mobile.core.assistantb2c.sdk.model.NetworkRequestHeaders

/**
 * Добавляет к исходящим запросам ассистента заголовки DA-App-Version, DA-Entry-Point, DA-Channel-Version;
 * установка cookies в [InMemoryCookieJar];
 */
class AssistantHeadersModifier(
    private val httpClient: OkHttpClient,
    private val cookieJar: InMemoryCookieJar,
    private val settingsRepository: ISettingsRepository,
    private val environmentConfiguration: EnvironmentConfiguration
) {

    suspend fun modify(networkRequestHeaders: NetworkRequestHeaders): NetworkRequestHeaders {
        // Copying into a mutable map keeps every incoming header; the three DA headers are then
        // set by key, replacing any incoming values with the same names, while url and body pass
        // through unchanged.
        val currentHeaders = networkRequestHeaders.headers.toMutableMap()

        val settings = settingsRepository.getSettings()

        currentHeaders[HEADER_CHANNEL_VERSION] = Build.VERSION.SDK_INT.toString()
        currentHeaders[HEADER_DA_ENTRY_POINT] = settings.entryPoint
        currentHeaders[HEADER_DA_APP_VERSION] = environmentConfiguration.appVersion

        return NetworkRequestHeaders(
            url = networkRequestHeaders.url,
            headers = currentHeaders.toMap(),
            body = networkRequestHeaders.body
        )
    }

    fun setCookie(assistantCookie: AssistantCookie): Boolean {
        val domain = assistantCookie.domain ?: return false
        val secure = assistantCookie.secure
        val path = assistantCookie.path
        // Собираем URL: при пустом path или path="/" берём только схему и домен
        val urlStr = when {
            path.isEmpty() || path == "/" -> {
                if (secure) "https://$domain" else "http://$domain"
            }
            else -> {
                val scheme = if (secure) "https://" else "http://"
                "$scheme$domain$path"
            }
        }
        // The URL only checks that scheme, domain and path form a valid address; if it does not
        // parse, the method returns false and nothing is stored.
        urlStr.toHttpUrlOrNull() ?: return false
        val builder = Cookie.Builder()
            .name(assistantCookie.name)
            .value(assistantCookie.value)
            .domain(domain)

        // A path of "/" is still set explicitly; only an empty path leaves the builder's default.
        if (path.isNotEmpty()) {
            builder.path(path)
        }
        if (secure) {
            builder.secure()
        }
        if (assistantCookie.httpOnly) {
            builder.httpOnly()
        }
        // expires is read as epoch milliseconds. A time at or before now becomes 0, so the stored
        // cookie is already expired. Without expires, it stays a session cookie.
        assistantCookie.expires?.let { expires ->
            val expiresMillis = expires.toLong()
            if (expiresMillis > System.currentTimeMillis()) {
                builder.expiresAt(expiresMillis)
            } else {
                builder.expiresAt(0)
            }
        }
        val cookie = builder.build()
        // Returns true only after the cookie is in the jar; the log line carries no cookie name or
        // value.
        cookieJar.addCookie(cookie)
        Log.d(TAG, "cookie added to cookieJar")
        return true
    }

    companion object {
        const val TAG = "Grym/AssistantHeadersModifier"
        
        // Константы для заголовков запроса
        const val HEADER_DA_APP_VERSION = "DA-App-Version"
        const val HEADER_DA_ENTRY_POINT = "DA-Entry-Point"
        const val HEADER_CHANNEL_VERSION = "DA-Channel-Version"
    }
}
