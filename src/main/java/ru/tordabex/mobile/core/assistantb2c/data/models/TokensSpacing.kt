/*
 * Groups two nested spacing token sets, decoded from the "SemiMedium" and "Large" keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensSpacing(
    @SerialName("SemiMedium")
    val semiMedium: TokensSemiMediumSpacing,

    @SerialName("Large")
    val large: TokensLargeSpacing,
)
