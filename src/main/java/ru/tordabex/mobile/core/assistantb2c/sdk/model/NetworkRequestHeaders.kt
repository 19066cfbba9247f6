package ru.tordabex.mobile.core.assistantb2c.sdk.model

/** Assistant SDK outgoing request as the host's header modifier sees it: url, headers and body. */
data class NetworkRequestHeaders(
    val url: String,
    val headers: Map<String, String>,
    val body: String?,
)
