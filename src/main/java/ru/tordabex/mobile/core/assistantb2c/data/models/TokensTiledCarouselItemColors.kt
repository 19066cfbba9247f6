/*
 * Serializable pair of TokensThreeStatesColors read from the keys Transparent and Fill, so each
 * variant nests Normal, Pressed and Hover colors.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensTiledCarouselItemColors(
    @SerialName("Transparent")
    val transparent: TokensThreeStatesColors,
    @SerialName("Fill")
    val fill: TokensThreeStatesColors,
)
