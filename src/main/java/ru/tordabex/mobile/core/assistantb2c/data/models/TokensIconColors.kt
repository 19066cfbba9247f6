/*
 * Holds icon color tokens decoded by kotlinx.serialization from capitalized JSON keys. Primary and
 * Secondary take a TokensThreeStatesColors value, TiledCarouselItems takes TokensThemedColors, and
 * the other twelve keys each take a single TokensThemedColor.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensIconColors(
    @SerialName("Primary")
    val primary: TokensThreeStatesColors,
    @SerialName("Secondary")
    val secondary: TokensThreeStatesColors,
    @SerialName("Tertiary")
    val tertiary: TokensThemedColor,
    @SerialName("ConstantWhite")
    val constantWhite: TokensThemedColor,
    @SerialName("ConstantWhiteLight")
    val constantWhiteLight: TokensThemedColor,
    @SerialName("Inverse")
    val inverse: TokensThemedColor,
    @SerialName("Warning")
    val warning: TokensThemedColor,
    @SerialName("Record")
    val record: TokensThemedColor,
    @SerialName("Error")
    val error: TokensThemedColor,
    @SerialName("Success")
    val success: TokensThemedColor,
    @SerialName("Speaking")
    val speaking: TokensThemedColor,
    @SerialName("SpeakingSecondary")
    val speakingSecondary: TokensThemedColor,
    @SerialName("Waiting")
    val waiting: TokensThemedColor,
    @SerialName("Accent1")
    val accent1: TokensThemedColor,
    @SerialName("TiledCarouselItems")
    val tiledCarouselItems: TokensThemedColors
)
