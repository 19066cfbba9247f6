package ru.selranex.ai.agent.integration.network.mapper

import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpHeaders

import okhttp3.Headers

/**
 * Адаптер для преобразования OkHttp Headers в [HttpHeaders]
 */
internal class OkHttpHeadersAdapter(private val delegate: Headers) : HttpHeaders {
    /**
     * OkHttp's values matches case-insensitively; the first value for the name is returned.
     */
    override fun firstValue(name: String): String? = delegate.values(name).firstOrNull()
    override fun values(name: String): List<String> = delegate.values(name)
    override fun names(): Set<String> = delegate.names().toSet()
    /**
     * toSet() copies OkHttp's case-insensitive name set, so membership is checked ignoring case
     * here.
     */
    override operator fun contains(name: String): Boolean = delegate.names().any { it.equals(name, ignoreCase = true) }
}
