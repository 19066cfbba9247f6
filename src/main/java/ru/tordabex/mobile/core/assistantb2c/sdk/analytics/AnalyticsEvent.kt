package ru.tordabex.mobile.core.assistantb2c.sdk.analytics

/** Assistant SDK analytics event handed to the host's analytics handler. */
data class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap(),
    val isSensitive: Boolean = false,
)
