/*
 * Serializable proxy routing result with a success flag read from the JSON key "success" and a
 * nullable payload.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KSRoutingViaProxyResponseBodyDto(
    @SerialName("success")
    val isSuccess: Boolean,
    val body: KSRoutingViaProxyResponseBodyBodyDto?
)
