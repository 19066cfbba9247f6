/*
 * Decodes, through kotlinx.serialization, four three-state color sets from the capitalized JSON
 * keys Primary, Secondary, Tertiary and Success; none has a default, so each key must be present.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensControlsAndSurfaces(
    @SerialName("Primary")
    val primary: TokensThreeStatesColors,
    @SerialName("Secondary")
    val secondary: TokensThreeStatesColors,
    @SerialName("Tertiary")
    val tertiary: TokensThreeStatesColors,
    @SerialName("Success")
    val success: TokensThreeStatesColors
)
