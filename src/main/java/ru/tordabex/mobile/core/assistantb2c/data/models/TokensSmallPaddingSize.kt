/*
 * Pairs horizontal and vertical small-padding values, decoded from the required "Horizontal" and
 * "Vertical" JSON keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensSmallPaddingSize(
    @SerialName("Horizontal")
    val horizontal: TokensSmallPaddingValues,
    @SerialName("Vertical")
    val vertical: TokensSmallPaddingValues
)
