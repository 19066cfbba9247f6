/*
 * Maps nine border color roles, each a TokensThemedColor, from capitalized serialized keys such as
 * \"Default\", \"Focused\" and \"TransparentPrimary\" to camel-case properties.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of the nine keys is missing from the
 * input.
 */
@Serializable
data class TokensBorderColors(
    @SerialName("Transparent")
    val transparent: TokensThemedColor,
    @SerialName("Default")
    val default: TokensThemedColor,
    @SerialName("Focused")
    val focused: TokensThemedColor,
    @SerialName("Brand")
    val brand: TokensThemedColor,
    @SerialName("Success")
    val success: TokensThemedColor,
    @SerialName("Warning")
    val warning: TokensThemedColor,
    @SerialName("TransparentPrimary")
    val transparentPrimary: TokensThemedColor,
    @SerialName("TransparentSecondary")
    val transparentSecondary: TokensThemedColor,
    @SerialName("TransparentTertiary")
    val transparentTertiary: TokensThemedColor,
)
