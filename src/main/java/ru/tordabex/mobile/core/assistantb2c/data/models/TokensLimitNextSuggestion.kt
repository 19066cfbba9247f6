/*
 * Serializable model that pairs a line-limit setting with a maximum width, read from the JSON keys
 * Text and WidthPerCentMax.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitNextSuggestion(
    @SerialName("Text")
    val text: TokensLimitMaxLines,
    @SerialName("WidthPerCentMax")
    val maxWidthInPercents: TokensLimitNextSuggestionWidth
)
