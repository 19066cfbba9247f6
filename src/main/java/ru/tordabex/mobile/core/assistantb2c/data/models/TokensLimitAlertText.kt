/*
 * Decodes a JSON object whose capitalized keys Text and Title each hold a TokensLimitMaxLines
 * value.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitAlertText(
    @SerialName("Text")
    val text: TokensLimitMaxLines,
    @SerialName("Title")
    val title: TokensLimitMaxLines,
)
