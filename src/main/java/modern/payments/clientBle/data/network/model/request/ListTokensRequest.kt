/*
 * Holds session and application identifiers plus an optional list of TokenData entries, each with
 * sub, atc and a nullable priorityCard.
 */
package modern.payments.clientBle.data.network.model.request

data class ListTokensRequest(
    val sessionId: String,
    val applicationId: String,
    val applicationName: String,
    val tokensGroupList: List<TokenData>?,
) {
    data class TokenData(
        val sub: String,
        val atc: Int,
        val priorityCard: Boolean?,
    )
}
