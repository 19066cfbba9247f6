/*
 * Holds the constant background fade color, decoded by kotlinx.serialization from the \"Constant\"
 * key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensBackgroundFadeColors(
    @SerialName("Constant")
    val constant: TokensThemedColor,
)
