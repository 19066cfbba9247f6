package ru.tordabex.mobile.core.assistantb2c.sdk.tokens

import ru.tordabex.mobile.core.assistantb2c.data.models.*

/** Assistant SDK style tokens (design config of the chat): the sections KSStyleTokens overrides. */
interface StyleTokens {
    val configData: ConfigData
    val elementsVisibility: TokenElementsVisibility
    val color: TokensColors
    val gradient: TokensGradient
    val fontType: TokensFontType
    val font: TokensFont
    val borderWidth: TokensBorderWidth
    val limits: TokensLimits
    val dividerWidth: TokensDividerWidth
    val tiledCarousel: TokensTiledCarousel
    val spacing: TokensSpacing
    val padding: TokensPadding
    val corner: Corner
    val size: TokensSize
    val effect: TokensEffect
}
