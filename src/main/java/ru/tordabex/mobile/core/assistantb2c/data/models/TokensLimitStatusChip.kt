/*
 * Serializable model mapping the required JSON key "Text" to a TokensLimitMaxLines value.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitStatusChip(
    @SerialName("Text")
    val text: TokensLimitMaxLines
)
