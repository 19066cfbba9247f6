/*
 * Localized strings for chat message bubbles, split into the user's own bubble and the assistant's
 * bubble.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageBubbleLocalization(
    @SerialName("Own")
    val own: MessageBubbleOwnLocalization,
    @SerialName("Assistant")
    val assistant: MessageBubbleAssistantLocalization
)
