/*
 * Serializable model whose maxWidthInPercents is decoded as TokensMessageBubbleWidths from the
 * JSON key "WidthPerCentMax".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitMessageBubble(
    @SerialName("WidthPerCentMax") val maxWidthInPercents: TokensMessageBubbleWidths
)
