/*
 * Decodes two three-state color sets from the JSON keys Brand and OptionalAccent1, and both keys
 * must be present.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensControlsAndSurfacesOptional(
    @SerialName("Brand")
    val brand: TokensThreeStatesColors,
    @SerialName("OptionalAccent1")
    val optionalAccent: TokensThreeStatesColors
)
