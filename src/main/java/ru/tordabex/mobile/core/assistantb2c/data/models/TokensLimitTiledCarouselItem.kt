/*
 * Decodes the keys "TextSymbolsMax" and "Title" into nested limit models; both are required
 * because neither has a default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitTiledCarouselItem(
    @SerialName("TextSymbolsMax")
    val textSymbolsMax: TokensLimitSymbolsMax,
    @SerialName("Title")
    val title: TokensLimitTiledCarouselItemMultilinesMaxSymbols
)
