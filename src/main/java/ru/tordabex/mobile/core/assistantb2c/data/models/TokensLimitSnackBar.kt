/*
 * Holds a snack bar's title and text TokensLimitMaxLines plus an integer display limit, read
 * through kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * maxDuration comes from the showSecondsMax key, and the integer is stored as read, with no
 * conversion.
 */
@Serializable
data class TokensLimitSnackBar(
    @SerialName("showSecondsMax")
    val maxDuration: Int,
    @SerialName("Title")
    val title: TokensLimitMaxLines,
    @SerialName("Text")
    val text: TokensLimitMaxLines,
)
