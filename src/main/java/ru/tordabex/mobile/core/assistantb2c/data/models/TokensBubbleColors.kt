/*
 * Holds two themed bubble colors that kotlinx.serialization decodes from JSON.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys must match the capitalized SerialName values exactly.
 */
@Serializable
data class TokensBubbleColors(
    @SerialName("NeutralPrimary") val neutralPrimary: TokensThemedColor,
    @SerialName("Transparent") val transparent: TokensThemedColor
)
