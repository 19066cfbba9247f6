/*
 * Serializable wrapper holding one themed colour, read from the JSON key "Normal".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensAlertPrimary(
    @SerialName("Normal")
    val normal: TokensThemedColor,
)
