/*
 * Holds icon size tokens decoded from an object keyed by size names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so any missing key fails decoding.
 */
@Serializable
data class TokensIconSize(
    @SerialName("2XS") val xxs: Int,
    @SerialName("XS") val xs: Int,
    @SerialName("S") val s: Int,
    @SerialName("M") val m: Int,
    @SerialName("L") val l: Int,
    @SerialName("XL") val xl: Int,
    @SerialName("2XL") val xxl: Int,
    @SerialName("3XL") val xxxl: Int
)
