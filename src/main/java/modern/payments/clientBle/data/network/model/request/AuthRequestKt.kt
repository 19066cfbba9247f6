/*
 * Maps the domain GetAuthModelParams onto the network AuthRequest, copying each field as is except
 * the auth method, whose type string goes through decodeBase64 first.
 */
@file:JvmName("AuthRequestKt")

package modern.payments.clientBle.data.network.model.request

import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.crossoversdk.util.extension.decodeBase64

fun GetAuthModelParams.toRequest() = AuthRequest(
    sessionId = sessionId,
    authMethod = authMethod.type.decodeBase64(),
    deviceInfo = deviceInfo,
    redirectUri = redirectUri,
    authCode = authCode,
    state = state,
    applicationName = applicationName,
)
