/*
 * Converts GetListTokensModelParams into ListTokensRequest, copying the three identifiers directly
 * and building each token entry with a private helper.
 */
@file:JvmName("ListTokensRequestKt")

package modern.payments.clientBle.data.network.model.request

import modern.payments.clientBle.domain.model.request.GetListTokensModelParams

/**
 * A null tokensGroupList stays null instead of becoming an empty list, and an empty list maps to
 * an empty list.
 */
fun GetListTokensModelParams.toRequest() = ListTokensRequest(
    sessionId = sessionId,
    applicationId = applicationId,
    applicationName = applicationName,
    tokensGroupList = tokensGroupList?.map { it.toRequestData() }
)

private fun GetListTokensModelParams.TokenData.toRequestData(): ListTokensRequest.TokenData {
    return ListTokensRequest.TokenData(sub, atc, priorityCard)
}
