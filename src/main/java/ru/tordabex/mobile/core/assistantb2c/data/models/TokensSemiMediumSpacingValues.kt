/*
 * Decodes a seven-step integer scale keyed by capitalized size labels, such as "2XS", which cannot
 * be a Kotlin identifier.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails on any missing key, since no property has a default.
 */
@Serializable
data class TokensSemiMediumSpacingValues(
    @SerialName("Zero")
    val zero: Int,
    @SerialName("2XS")
    val xxs: Int,
    @SerialName("XS")
    val xs: Int,
    @SerialName("S")
    val s: Int,
    @SerialName("M")
    val m: Int,
    @SerialName("L")
    val l: Int,
    @SerialName("XL")
    val xl: Int,
)
