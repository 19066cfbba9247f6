/*
 * Serializable set of nine background colours, each a TokensThemedColor, decoded from JSON whose
 * capitalized keys are mapped by SerialName to lower-camel fields.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default value, so under kotlinx.serialization rules a payload missing any of the
 * nine keys fails to decode instead of leaving a gap.
 */
@Serializable
data class TokensBackgroundColors(
    @SerialName("Primary")
    val primary: TokensThemedColor,
    @SerialName("PrimaryForSheet")
    val primaryForSheet: TokensThemedColor,
    @SerialName("Secondary")
    val secondary: TokensThemedColor,
    @SerialName("Fade")
    val fade: TokensThemedColor,
    @SerialName("Brand")
    val brand: TokensThemedColor,
    @SerialName("Transparent")
    val transparent: TokensThemedColor,
    @SerialName("Warning")
    val warning: TokensThemedColor,
    @SerialName("Error")
    val error: TokensThemedColor,
    @SerialName("Success")
    val success: TokensThemedColor,
)
