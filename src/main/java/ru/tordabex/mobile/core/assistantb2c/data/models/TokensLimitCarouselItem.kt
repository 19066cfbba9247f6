/*
 * Decodes a JSON object with a single capitalized Title key into TokensLimitMaxLines.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitCarouselItem(
    @SerialName("Title")
    val title: TokensLimitMaxLines,
)
