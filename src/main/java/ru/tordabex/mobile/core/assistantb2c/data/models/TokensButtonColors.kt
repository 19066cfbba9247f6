/*
 * Groups button color tokens decoded from JSON, where some variants carry four state colors and
 * others three.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key is the capitalized SerialName, and no property has a default, so decoding needs
 * all six keys.
 */
@Serializable
data class TokensButtonColors(
    @SerialName("Icon") val icon: TokensFourStatesColors,
    @SerialName("Brand") val brand: TokensFourStatesColors,
    @SerialName("NeutralPrimary") val neutralPrimary: TokensFourStatesColors,
    @SerialName("Warning") val warning: TokensThreeStatesColors,
    @SerialName("Primary") val primary: TokensThreeStatesColors, 
    @SerialName("Transparent") val transparent: TokensThreeStatesColors
)
