/*
 * Builds a SessionIdRequest from GetSessionIdModelParams, passing redirectUri as its only
 * constructor argument.
 */
@file:JvmName("SessionIdRequestKt")

package modern.payments.clientBle.data.network.model.request

import modern.payments.clientBle.domain.model.request.GetSessionIdModelParams

fun GetSessionIdModelParams.toRequest() = SessionIdRequest(
    redirectUri
)
