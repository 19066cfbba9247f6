/*
 * Parameters for a token list request; tokensGroupList may be null.
 */
package modern.payments.clientBle.domain.model.request

data class GetListTokensModelParams(
    val sessionId: String,
    val applicationId: String,
    val applicationName: String,
    val tokensGroupList: List<TokenData>?
) {
    /**
     * A null priorityCard stays distinct from false.
     */
    data class TokenData(
        val sub: String,
        val atc: Int,
        val priorityCard: Boolean?
    )
}
