package platform.mobile.clickstream.transport

/**
 * A request the Clickstream client hands to an app-supplied [EventSender].
 */
interface AnalyticsRequest

/** A JSON POST to [url] with [headers]. */
class HttpAnalyticsRequest(
    val url: String,
    val headers: Map<String, String>,
    val body: Body,
) : AnalyticsRequest {
    class Body(val json: String)
}

/**
 * Sends a request the app's own way; returns the HTTP status, or -1 when nothing came back.
 */
interface EventSender {
    fun send(analyticsRequest: AnalyticsRequest): Int
}
