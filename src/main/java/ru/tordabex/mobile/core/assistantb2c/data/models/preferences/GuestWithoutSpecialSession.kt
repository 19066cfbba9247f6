/*
 * Holds the same router URL and channel name as Guest, but as a separate serializable mode type.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.preferences

import ru.tordabex.mobile.core.assistantb2c.sdk.eh.RouterBackendMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A serial name distinct from Guest's keeps the two modes apart once serialized.
 */
@Serializable
@SerialName("GuestWithoutSpecialSession")
data class GuestWithoutSpecialSession(
    override val routerUrl: String,
    override val channelName: String
) : RouterBackendMode
