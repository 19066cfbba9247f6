/*
 * Groups two TokensLargeSpacingValues sets, decoded from the Horizontal and Vertical keys, one for
 * each axis.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLargeSpacing(
    @SerialName("Horizontal")
    val horizontal: TokensLargeSpacingValues,
    @SerialName("Vertical")
    val vertical: TokensLargeSpacingValues,
)
