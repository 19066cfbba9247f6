/*
 * Holds three integer widths (default, max, min) decoded from JSON.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayoutModalMainItemWidth(
    @SerialName("default")
    val default: Int,
    val max: Int,
    val min: Int
)
