/*
 * Decodes the text color tokens with kotlinx.serialization, mapping capitalized JSON keys such as
 * Primary or Error onto properties, each holding a light and dark variant.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the nine keys is missing.
 */
@Serializable
data class TokensTextColors(
    @SerialName("Primary")
    val primary: TokensThemedColor,
    @SerialName("PrimaryInverse")
    val primaryInverse: TokensThemedColor,
    @SerialName("Secondary")
    val secondary: TokensThemedColor,
    @SerialName("SecondaryInverse")
    val secondaryInverse: TokensThemedColor,
    @SerialName("Warning")
    val warning: TokensThemedColor,
    @SerialName("Constant")
    val constant: TokensThemedColor,
    @SerialName("Error")
    val error: TokensThemedColor,
    @SerialName("Optional")
    val optional: TokensThemedColor,
    @SerialName("Brand")
    val brand: TokensThemedColor,
)
