/*
 * Pairs required shadow and blur effects, decoded from the capitalized JSON keys Shadow and Blur.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffect(
    @SerialName("Shadow")
    val shadow: TokensEffectShadow,
    @SerialName("Blur")
    val blur: TokensEffectBlur,
)
