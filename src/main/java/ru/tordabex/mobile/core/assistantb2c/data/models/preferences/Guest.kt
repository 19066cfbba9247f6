/*
 * Represents a router-based backend mode as a serializable value made of a router URL and a
 * channel name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.preferences

import ru.tordabex.mobile.core.assistantb2c.sdk.eh.RouterBackendMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name tags this variant when it is serialized polymorphically.
 */
@Serializable
@SerialName("Guest")
data class Guest(
    override val routerUrl: String,
    override val channelName: String
) : RouterBackendMode
