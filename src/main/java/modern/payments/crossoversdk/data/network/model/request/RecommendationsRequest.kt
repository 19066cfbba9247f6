/*
 * Holds the session and identifier strings plus the page and limit values of a paged
 * recommendations request.
 */
package modern.payments.crossoversdk.data.network.model.request

data class RecommendationsRequest(
    val sessionId: String,
    val subId: String,
    val pointId: String,
    val page: Int,
    val limit: Int
)
