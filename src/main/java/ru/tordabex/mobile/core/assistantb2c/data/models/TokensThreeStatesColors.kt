/*
 * Serializable bundle of three TokensThemedColor values, one for each state key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensThreeStatesColors(
    @SerialName("Normal")
    val normal: TokensThemedColor,
    @SerialName("Pressed")
    val pressed: TokensThemedColor,
    @SerialName("Hover")
    val hover: TokensThemedColor,
)
