/*
 * Represents a channel backend mode that keeps its own baseUrl alongside the channelName required
 * by ChannelBackendMode.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.preferences

import ru.tordabex.mobile.core.assistantb2c.sdk.eh.ChannelBackendMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("V2Assistant")
data class V2Assistant(
    val baseUrl: String,
    override val channelName: String
) : ChannelBackendMode
