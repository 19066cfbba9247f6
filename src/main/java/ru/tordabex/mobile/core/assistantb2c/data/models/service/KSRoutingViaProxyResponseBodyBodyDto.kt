/*
 * Serializable routing payload that can be passed anywhere AssistantRoutingInfo is expected.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.routing.AssistantRoutingInfo

/**
 * The JSON key daBlockUrl fills assistantBaseUrl, while daBlockCode keeps its own name and may be
 * null.
 */
@Serializable
data class KSRoutingViaProxyResponseBodyBodyDto(
    @SerialName("daBlockUrl")
    override val assistantBaseUrl: String,
    override val daBlockCode: String?
) : AssistantRoutingInfo
