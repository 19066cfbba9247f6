/*
 * Pairs horizontal and vertical spacing scales of one shared value type, read from the
 * "Horizontal" and "Vertical" keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensSemiMediumSpacing(
    @SerialName("Horizontal")
    val horizontal: TokensSemiMediumSpacingValues,
    @SerialName("Vertical")
    val vertical: TokensSemiMediumSpacingValues,
)
