/*
 * Deserializes one gradient: themed colors from the key Colors, and an angle kept as a string
 * under the lowercase property name.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensGradientData(
    @SerialName("Colors") val colors: TokensThemedColors,
    val angle: String,
)
