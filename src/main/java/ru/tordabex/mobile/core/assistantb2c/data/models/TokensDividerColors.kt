/*
 * Wraps a single themed color decoded from the required JSON key Thin.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensDividerColors(
    @SerialName("Thin")
    val thin: TokensThemedColor
)
