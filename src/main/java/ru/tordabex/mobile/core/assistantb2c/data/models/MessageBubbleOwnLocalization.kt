/*
 * Localized strings for the user's own bubble: its content text plus the nested button labels.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageBubbleOwnLocalization(
    @SerialName("Content")
    val content: TextLocalization,
    @SerialName("Button")
    val button: MessageBubbleOwnButtonLocalization
)
