/*
 * Wraps the single four-state color set for carousel items, read from the JSON key Primary.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensCarouselItemColors(
    @SerialName("Primary") val primary: TokensFourStatesColors
)
