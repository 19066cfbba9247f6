/*
 * Reads one required integer from the JSON key "multilinesMax", which is the property's own name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitTiledCarouselItemMultilinesMaxSymbols(
    val multilinesMax: Int
)
