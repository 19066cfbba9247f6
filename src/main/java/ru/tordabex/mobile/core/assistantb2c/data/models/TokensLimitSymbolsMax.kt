/*
 * Serializable pair of integer limits read from the JSON keys "default" and "multiline".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitSymbolsMax(
    @SerialName("default")
    val default: Int,
    @SerialName("multiline")
    val multiline: Int
)
