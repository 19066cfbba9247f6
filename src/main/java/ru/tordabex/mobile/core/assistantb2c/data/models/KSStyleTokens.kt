/*
 * Decodes a serialized style-token object into the StyleTokens interface, with each property
 * overriding one interface member and read from a capitalized key; the key names do not always
 * match the property names, as "StrokeWidth" feeds borderWidth and "Limit" feeds limits.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.StyleTokens

/**
 * No property has a default, so decoding fails whenever any of the fifteen keys is absent from the
 * input.
 */
@Serializable
internal data class KSStyleTokens(
    @SerialName("ConfigData") override val configData: ConfigData,
    @SerialName("ElementsVisibility") override val elementsVisibility: TokenElementsVisibility,
    @SerialName("Color") override val color: TokensColors,
    @SerialName("Gradient") override val gradient: TokensGradient,
    @SerialName("FontType") override val fontType: TokensFontType,
    @SerialName("Font") override val font: TokensFont,
    @SerialName("StrokeWidth") override val borderWidth: TokensBorderWidth,
    @SerialName("Limit") override val limits: TokensLimits,
    @SerialName("DividerWidth") override val dividerWidth: TokensDividerWidth,
    @SerialName("TiledCarousel") override val tiledCarousel: TokensTiledCarousel,
    @SerialName("Spacing") override val spacing: TokensSpacing,
    @SerialName("Padding") override val padding: TokensPadding,
    @SerialName("Corner") override val corner: Corner,
    @SerialName("Size") override val size: TokensSize,
    @SerialName("Effect") override val effect: TokensEffect,
) : StyleTokens
