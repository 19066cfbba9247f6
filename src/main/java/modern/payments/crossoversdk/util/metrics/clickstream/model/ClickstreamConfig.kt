/*
 * Holds the clickstream API key, endpoint URL and an optional crash-report URL, all nullable.
 */
package modern.payments.crossoversdk.util.metrics.clickstream.model

data class ClickstreamConfig(
    val apiKey: String?,
    val url: String?,
    val crashUrl: String? = null
)
