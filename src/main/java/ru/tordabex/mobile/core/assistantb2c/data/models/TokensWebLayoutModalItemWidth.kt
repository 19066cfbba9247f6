/*
 * Width bounds for a modal: a default percentage plus min and max, all read as required integers.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayoutModalItemWidth(
    @SerialName("defaultPerCent") val defaultPercent: Int,
    @SerialName("max") val max: Int,
    @SerialName("min") val min: Int
)
