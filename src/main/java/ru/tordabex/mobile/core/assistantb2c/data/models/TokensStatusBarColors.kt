/*
 * Pairs the status bar's default and inverse themed colors, each decoded from its own capitalized
 * key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensStatusBarColors(
    @SerialName("Default")
    val default: TokensThemedColor,

    @SerialName("Inverse")
    val inverse: TokensThemedColor,
)
