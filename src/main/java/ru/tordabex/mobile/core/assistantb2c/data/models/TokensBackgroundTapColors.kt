/*
 * Holds the background color used on tap, decoded from the \"Tap\" key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensBackgroundTapColors(
    @SerialName("Tap")
    val tap: TokensThemedColor,
)
