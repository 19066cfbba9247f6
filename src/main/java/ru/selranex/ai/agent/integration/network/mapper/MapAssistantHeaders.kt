/*
 * Exposes a plain string map as HttpHeaders with one value per name, so values returns at most one
 * item; lookups match names exactly, including case.
 */
package ru.selranex.ai.agent.integration.network.mapper

import ru.tordabex.mobile.core.assistantb2c.sdk.http.HttpHeaders

private class MapAssistantHeaders(
    private val headersMap: Map<String, String>,
) : HttpHeaders {
    override fun firstValue(name: String): String? = headersMap[name]

    override fun values(name: String): List<String> = headersMap[name]?.let { listOf(it) }.orEmpty()

    override fun names(): Set<String> = headersMap.keys

    override operator fun contains(name: String): Boolean = headersMap.containsKey(name)
}
