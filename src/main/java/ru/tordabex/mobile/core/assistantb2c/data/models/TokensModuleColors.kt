/*
 * Decodes the "Primary" and "Transparent" keys, each into a TokensThemedColor, using
 * kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensModuleColors(
    @SerialName("Primary")
    val primary: TokensThemedColor,
    @SerialName("Transparent")
    val transparent: TokensThemedColor
)
