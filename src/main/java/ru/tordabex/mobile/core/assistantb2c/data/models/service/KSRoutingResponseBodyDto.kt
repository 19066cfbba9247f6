/*
 * Serializable routing response exposed through RoutingResponseBody.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.domain.RoutingResponseBody

/**
 * SerialName maps the wire keys daBlockUrl and callStartSession onto the overridden
 * assistantBaseUrl and shouldCallStartSession, while snapshotId keeps its own key and overrides
 * nothing.
 */
@Serializable
data class KSRoutingResponseBodyDto(
    @SerialName("daBlockUrl") override val assistantBaseUrl: String,
    val snapshotId: String,
    @SerialName("callStartSession") override val shouldCallStartSession: Boolean
) : RoutingResponseBody
