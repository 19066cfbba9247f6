/*
 * Deserializes a control's colors for four interaction states, reading a themed color from each of
 * the capitalized keys Normal, Pressed, Disabled and Hover.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensFourStatesColors(
    @SerialName("Normal")   val normal:  TokensThemedColor,
    @SerialName("Pressed")  val pressed: TokensThemedColor,
    @SerialName("Disabled") val disabled: TokensThemedColor,
    @SerialName("Hover")    val hover:   TokensThemedColor,
)
