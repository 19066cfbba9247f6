/*
 * Pairs horizontal and vertical large padding token sets, decoded from the Horizontal and Vertical
 * keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLargePaddingSize(
    @SerialName("Horizontal") val horizontal: TokensLargePaddingValues,
    @SerialName("Vertical") val vertical: TokensLargePaddingValues
)
