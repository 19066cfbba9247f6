/*
 * One blur variant: a themed color under the key Color, and backdropFilterArea under its own name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffectBlurType(
    @SerialName("Color")
    val color: TokensThemedColor,
    val backdropFilterArea: Int,
)
