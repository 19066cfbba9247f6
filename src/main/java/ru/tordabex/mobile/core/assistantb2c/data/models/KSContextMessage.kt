/*
 * Context message serialized with its text under the key text and isMine under its own property
 * name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.messages.ContextMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KSContextMessage(
    @SerialName("text") val messageText: String,
    val isMine: Boolean,
) : ContextMessage
