/*
 * Represents a channel backend mode whose routerBaseUrl is its own property, not a member it
 * overrides from ChannelBackendMode.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.preferences

import ru.tordabex.mobile.core.assistantb2c.sdk.eh.ChannelBackendMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("V1Assistant")
data class V1Assistant(
    val routerBaseUrl: String,
    override val channelName: String
) : ChannelBackendMode
