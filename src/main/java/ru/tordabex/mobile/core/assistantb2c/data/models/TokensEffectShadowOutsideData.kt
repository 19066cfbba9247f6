/*
 * Holds one outer shadow read from JSON: a themed color, integer x and y offsets, and float blur,
 * spread and alpha; alpha has no SerialName, so its key is simply "alpha".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffectShadowOutsideData(
    @SerialName("Color")
    val color: TokensThemedColor,
    @SerialName("x")
    val x: Int,
    @SerialName("y")
    val y: Int,
    @SerialName("blur")
    val blur: Float,
    @SerialName("spread")
    val spread: Float,
    val alpha: Float,
)
